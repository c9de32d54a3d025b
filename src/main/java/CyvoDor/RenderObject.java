package CyvoDor;

public final class RenderObject {
	private final Vec offset = new Vec();
	// The unit light direction in the object's space.
	Vec effLightDir;

	// A copy, so that callers such as Map.addObject may change it.
	public Vec getOffset() {
		return new Vec(offset.x, offset.y, offset.z);
	}

	public void setOffset(Vec v) {
		offset.set(v.x, v.y, v.z);
	}
}
