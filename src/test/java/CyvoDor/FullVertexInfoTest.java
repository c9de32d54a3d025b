/*
 * Tests FullVertexInfo interpolation. getFullVertexInfoOnLine blends position, normal and texture
 * position by a fraction along an edge. getFullVertexInfoInSpace weights three corners by where a
 * vertex lies on their triangle and snaps to a corner for points past it. When the ends hold
 * different Pixstores, the result carries no texture.
 */
package CyvoDor;

import static org.junit.Assert.*;

import org.junit.Test;

public class FullVertexInfoTest {
	/**
	 * The normal has only an x part n and the texture position only u, so one number checks each
	 * blend.
	 */
	static FullVertexInfo info(float x, float y, float z, float n, Pixstore tex, float u) {
		FullVertexInfo vi = new FullVertexInfo();
		vi.vert = new Vertex(new Vec(x, y, z));
		vi.norm = new VertexNorm(new Vec(n, 0, 0));
		vi.texture = tex;
		vi.texPos = new Vec2(u, 0);
		return vi;
	}

	@Test
	public void onLineBlendsBetweenTheEnds() {
		Pixstore tex = new Pixstore(1, 1);
		FullVertexInfo v1 = info(0, 0, 0, 0, tex, 0);
		FullVertexInfo v2 = info(8, 4, 0, 4, tex, 1);
		// Fractions 0 and 1 return the end objects themselves rather than new ones.
		assertSame(v1, FullVertexInfo.getFullVertexInfoOnLine(v1, v2, 0));
		assertSame(v2, FullVertexInfo.getFullVertexInfoOnLine(v1, v2, 1));
		// At 0.25, x is 0.25 * 8 = 2, y is 0.25 * 4 = 1, the normal is 0.25 * 4 = 1 and u is 0.25.
		FullVertexInfo m = FullVertexInfo.getFullVertexInfoOnLine(v1, v2, 0.25f);
		assertEquals(2, m.vert.getPos().x, 1e-6);
		assertEquals(1, m.vert.getPos().y, 1e-6);
		assertEquals(1, m.norm.getNorm().x, 1e-6);
		assertSame(tex, m.texture);
		assertEquals(0.25f, m.texPos.x, 1e-6);
		v2.texture = new Pixstore(1, 1);
		m = FullVertexInfo.getFullVertexInfoOnLine(v1, v2, 0.25f);
		// With two different textures, both texture and texPos come back null.
		assertNull(m.texture);
		assertNull(m.texPos);
	}

	@Test
	public void inSpaceWeightsAPointOnTheFace() {
		Pixstore tex = new Pixstore(1, 1);
		FullVertexInfo vi1 = info(4, 0, 0, 4, tex, 1);
		FullVertexInfo vi2 = info(0, 4, 0, 8, tex, 2);
		FullVertexInfo vi3 = info(0, 0, 0, 0, tex, 0);
		// Passing a corner's own Vertex returns that corner's info.
		assertSame(vi2, FullVertexInfo.getFullVertexInfoInSpace(vi1, vi2, vi3, vi2.vert));
		// Halfway from vi3 to vi1: a1 0.5, a2 0.
		Vertex v = new Vertex(new Vec(2, 0, 0));
		FullVertexInfo m = FullVertexInfo.getFullVertexInfoInSpace(vi1, vi2, vi3, v);
		assertSame(v, m.vert);
		assertEquals(2, m.norm.getNorm().x, 1e-5);
		assertSame(tex, m.texture);
		assertEquals(0.5f, m.texPos.x, 1e-5);
		// A quarter of the way to vi2 as well: a1 0.5, a2 0.25.
		m = FullVertexInfo.getFullVertexInfoInSpace(vi1, vi2, vi3, new Vertex(new Vec(2, 1, 0)));
		// The normal is 0.5 * 4 + 0.25 * 8 + 0.25 * 0 = 4.
		assertEquals(4, m.norm.getNorm().x, 1e-5);
	}

	@Test
	public void inSpaceSnapsWeightsPastACorner() {
		FullVertexInfo vi1 = info(4, 0, 0, 4, null, 1);
		FullVertexInfo vi2 = info(0, 4, 0, 8, null, 2);
		FullVertexInfo vi3 = info(0, 0, 0, 0, null, 0);
		// (5, 0, 0) lies past vi1 along the x edge.
		assertSame(vi1, FullVertexInfo.getFullVertexInfoInSpace(vi1, vi2, vi3,
				new Vertex(new Vec(5, 0, 0))));
		// (-1, -1, 0) lies past vi3 at the origin.
		assertSame(vi3, FullVertexInfo.getFullVertexInfoInSpace(vi1, vi2, vi3,
				new Vertex(new Vec(-1, -1, 0))));
		// (-1, 5, 0) lies past vi2 along the y edge.
		assertSame(vi2, FullVertexInfo.getFullVertexInfoInSpace(vi1, vi2, vi3,
				new Vertex(new Vec(-1, 5, 0))));
	}
}
