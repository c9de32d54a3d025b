/*
 * A mutable three-float vector. set and makeUnitVec change it in place, while the static add, sub,
 * mul, cross and dot build new results and leave their arguments unchanged.
 */
package CyvoDor;

public final class Vec {
	public float x;
	public float y;
	public float z;

	public Vec() {
	}

	public Vec(float inX, float inY, float inZ) {
		x = inX;
		y = inY;
		z = inZ;
	}

	public void set(float inX, float inY, float inZ) {
		x = inX;
		y = inY;
		z = inZ;
	}

	public float magnitude() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	public void makeUnitVec() {
		// A zero vector makes r infinite, so every part becomes NaN.
		float r = 1 / magnitude();
		x *= r;
		y *= r;
		z *= r;
	}

	public static Vec add(Vec a, Vec b) {
		return new Vec(a.x + b.x, a.y + b.y, a.z + b.z);
	}

	public static Vec sub(Vec a, Vec b) {
		return new Vec(a.x - b.x, a.y - b.y, a.z - b.z);
	}

	public static Vec mul(Vec a, float f) {
		return new Vec(a.x * f, a.y * f, a.z * f);
	}

	public static Vec cross(Vec a, Vec b) {
		// For example, (1, 0, 0) crossed with (0, 1, 0) gives (0, 0, 1).
		return new Vec(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x
				* b.y - a.y * b.x);
	}

	public static float dot(Vec a, Vec b) {
		return a.x * b.x + a.y * b.y + a.z * b.z;
	}
}
