/*
 * Tests ColTri on a 2 by 3 triangle whose normal points along +z. draw fills the pixels from r.idx
 * through the given end with the colour scaled by the light's angle. The shade is kept until the 8
 * bit of in is cleared, and getFullTriInfo carries the same vertices, colour and normal.
 */
package CyvoDor;

import static org.junit.Assert.*;

import org.junit.Test;

public class ColTriTest {
	final Vertex a = new Vertex(new Vec(0, 0, 0));
	final Vertex b = new Vertex(new Vec(2, 0, 0));
	final Vertex c = new Vertex(new Vec(0, 3, 0));
	/**
	 * Ambient is 32 of 256, so unlit pixels take an eighth of each channel: 0x80 becomes 0x10,
	 * 0x40 becomes 0x08 and 0xc0 becomes 0x18.
	 */
	final Render r = new Render(new Vec(), MapTest.FRONT, 1, 32);
	final Pixstore pix = new Pixstore(8, 1);

	// A triangle facing +z, lit from lx, ly, lz.
	ColTri tri(float lx, float ly, float lz) {
		ColTri t = new ColTri(a, b, c, 0xff8040c0);
		t.ro = new RenderObject();
		t.ro.effLightDir = new Vec(lx, ly, lz);
		return t;
	}

	void span(ColTri t, int from, int to) {
		r.idx = from;
		t.draw(r, pix, to, 0, 0);
	}

	@Test
	public void drawFillsTheSpanWithTheLitColour() {
		// Cosine 0.5 matches dot 128 in mulCol, and 0x80 * 128 >> 8 gives 0x40, which yields
		// 0xff402060.
		ColTri t = tri(0.8660254f, 0, 0.5f);
		span(t, 2, 5);
		assertArrayEquals(new int[] { 0, 0, 0xff402060, 0xff402060, 0xff402060, 0xff402060, 0, 0 },
				pix.pix);
		// idx ends one past the last pixel written, at 6 after pixels 2 to 5.
		assertEquals(6, r.idx);
	}

	@Test
	public void shadeIsKeptUntilBit8IsCleared() {
		ColTri t = tri(0, 0, 1);
		span(t, 0, 0);
		t.ro.effLightDir = new Vec(0.8660254f, 0, 0.5f);
		// The shade cached by the first span is reused, so pixel 1 stays fully lit despite the new
		// light.
		span(t, 1, 1);
		t.in &= ~8;
		span(t, 2, 2);
		assertEquals(0xff8040c0, pix.pix[1]);
		assertEquals(0xff402060, pix.pix[2]);
	}

	@Test
	public void lightFromBehindIsHeldAtAmbientUntilFlipped() {
		ColTri t = tri(0, 0, -1);
		span(t, 0, 0);
		assertEquals(0xff100818, pix.pix[0]);
		t.flipNormal();
		t.in &= ~8;
		span(t, 1, 1);
		assertEquals(0xff8040c0, pix.pix[1]);
		// After the flip the winding is a, c, b, so the normal is twice the area of 3 along -z.
		assertEquals(-6, t.getOrigNorm().z, 1e-6);
	}

	@Test
	public void fullTriInfoCarriesTheTriangle() {
		FullTriInfo fti = tri(0, 0, 1).getFullTriInfo();
		assertEquals(FullTriInfo.type_ColTri, fti.type);
		assertSame(a, fti.a.vert);
		assertSame(b, fti.b.vert);
		assertSame(c, fti.c.vert);
		assertEquals(0xff8040c0, fti.col);
		// Twice the area of 3, along +z for the a, b, c winding and along -z for a, c, b.
		Vec n = fti.getOrigNorm();
		assertEquals(6, n.z, 1e-6);
		assertEquals(0, n.x * n.x + n.y * n.y, 1e-6);
		fti.b.vert = c;
		fti.c.vert = b;
		assertEquals(-6, fti.getOrigNorm().z, 1e-6);
	}
}
