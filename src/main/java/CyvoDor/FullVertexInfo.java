/*
 * Per-vertex attributes (position, normal, texture or bump map and texture coordinate) plus two
 * helpers that build interpolated records: one along an edge by a fraction, one at a point on a
 * triangle's face by barycentric weights.
 */
package CyvoDor;

public final class FullVertexInfo {
	Vertex vert;
	VertexNorm norm;
	Pixstore texture = null;
	PixstoreBump bump = null;
	Vec2 texPos;

	public static FullVertexInfo getFullVertexInfoOnLine(FullVertexInfo v1,
			FullVertexInfo v2, float per) {
		FullVertexInfo ret;
		// At the ends the input record itself is returned, not a new one, so callers share it.
		if (per == 0) {
			ret = v1;
		} else if (per == 1f) {
			ret = v2;
		} else {
			ret = new FullVertexInfo();
			ret.vert = new Vertex(Vec.add(v1.vert.getPos(),
					Vec.mul(Vec.sub(v2.vert.getPos(), v1.vert.getPos()), per)));
			// Normals are blended only when both ends carry one and are not renormalised; texture
			// data is carried only when both ends share the same texture or bump map.
			if (v1.norm != null && v2.norm != null) {
				ret.norm = new VertexNorm(Vec.add(v1.norm.getNorm(), Vec.mul(
						Vec.sub(v2.norm.getNorm(), v1.norm.getNorm()), per)));
			}
			if ((v1.texture != null && v2.texture == v1.texture)
					|| (v1.bump != null && v2.bump == v1.bump)) {
				ret.texture = v1.texture;
				ret.bump = v1.bump;
				ret.texPos = Vec2.add(v1.texPos, Vec2.mul(Vec2.sub(v2.texPos,
						v1.texPos), per));
			}
		}
		return ret;
	}

	// If the vertex is on the face of the tri.
	public static FullVertexInfo getFullVertexInfoInSpace(FullVertexInfo vi1,
			FullVertexInfo vi2, FullVertexInfo vi3, Vertex v) {

		if (vi1.vert == v) {
			return vi1;
		} else if (vi2.vert == v) {
			return vi2;
		} else if (vi3.vert == v) {
			return vi3;
		}
		Vec p = v.getPos();
		Vec e1 = Vec.sub(vi1.vert.getPos(), vi3.vert.getPos());
		Vec e2 = Vec.sub(vi2.vert.getPos(), vi3.vert.getPos());
		Vec i = Vec.sub(p, vi3.vert.getPos());
		float ip0 = Vec.dot(e1, i);
		float ip1 = Vec.dot(e2, i);
		float d11 = Vec.dot(e2, e2);
		float d00 = Vec.dot(e1, e1);
		float d01 = Vec.dot(e1, e2);
		// a1 and a2 are the weights of vi1 and vi2 relative to vi3: a point at vi1 gives a1=1,
		// a2=0; the midpoint of vi1 and vi2 gives 0.5 each.
		float invDet = 1 / (d00 * d11 - d01 * d01);
		float a1 = invDet * (d11 * ip0 - d01 * ip1);
		float a2 = invDet * (d00 * ip1 - d01 * ip0);

		// Weights outside the triangle snap to a corner: a1 of at least 1 yields vi1, and with a1
		// clamped to 0 the a2 value picks vi3 or vi2.
		if (a1 >= 1) {
			return vi1;
		} else if (a1 <= 0) {
			a1 = 0;
			if (a2 <= 0) {
				return vi3;
			} else if (a2 >= 1) {
				return vi2;
			}
		}
		FullVertexInfo ret = new FullVertexInfo();
		ret.vert = v;
		if (vi1.norm != null && vi2.norm != null && vi3.norm != null) {
			ret.norm = new VertexNorm(Vec.add(Vec.add(vi3.norm.getNorm(), Vec
					.mul(Vec.sub(vi1.norm.getNorm(), vi3.norm.getNorm()), a1)),
					Vec.mul(Vec.sub(vi2.norm.getNorm(), vi3.norm.getNorm()), a2)));
		}
		if ((vi1.texture != null && vi2.texture == vi1.texture && vi3.texture == vi1.texture)
				|| (vi1.bump != null && vi2.bump == vi1.bump && vi3.bump == vi1.bump)) {
			ret.texture = vi1.texture;
			ret.bump = vi1.bump;
			ret.texPos = Vec2.add(Vec2.add(vi3.texPos,
					Vec2.mul(Vec2.sub(vi1.texPos, vi3.texPos), a1)), Vec2.mul(
					Vec2.sub(vi2.texPos, vi3.texPos), a2));
		}
		return ret;
	}

}
