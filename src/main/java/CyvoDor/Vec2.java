/*
 * A two-float texture position whose static add, sub and mul each return a new Vec2 and leave
 * their arguments unchanged.
 */
package CyvoDor;

// A texture position
final class Vec2 {
	float x;
	float y;

	Vec2(float inX, float inY) {
		x = inX;
		y = inY;
	}

	static Vec2 add(Vec2 a, Vec2 b) {
		return new Vec2(a.x + b.x, a.y + b.y);
	}

	static Vec2 sub(Vec2 a, Vec2 b) {
		return new Vec2(a.x - b.x, a.y - b.y);
	}

	static Vec2 mul(Vec2 a, float f) {
		return new Vec2(a.x * f, a.y * f);
	}
}
