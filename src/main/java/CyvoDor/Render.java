package CyvoDor;

// The view and span state that Map and ColTri read.
public final class Render {
	// Where in pix the next span starts.
	int idx;
	// The ambient floor of the 0..256 light scale.
	int amb;
	private final Vec viewOffset;
	private final Matrix viewRot;
	private final Matrix viewRotInverse;
	private final float zdist;

	/**
	 * inViewRot turns camera space into world space. A camera-space point (x, y, z) lands on
	 * the screen at x * zdist / z, y * zdist / z, with the edges at -1 and 1.
	 */
	public Render(Vec inViewOffset, Matrix inViewRot, float inZdist, int inAmb) {
		viewOffset = inViewOffset;
		viewRot = inViewRot;
		float[] m = inViewRot.m;
		// A rotation's inverse is its transpose.
		viewRotInverse = new Matrix(new float[] { m[0], m[3], m[6], m[1], m[4],
				m[7], m[2], m[5], m[8] });
		zdist = inZdist;
		amb = inAmb;
	}

	public Vec getViewOffset() {
		return viewOffset;
	}

	public Matrix getViewRot() {
		return viewRot;
	}

	public Matrix getViewRotInverse() {
		return viewRotInverse;
	}

	public float getZdist() {
		return zdist;
	}
}
