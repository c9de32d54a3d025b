package CyvoDor;

public final class Vertex {
	private final Vec pos;
	// The screen position after projection.
	float xformedx;
	float xformedy;

	public Vertex(Vec inPos) {
		pos = inPos;
	}

	public Vec getPos() {
		return pos;
	}
}
