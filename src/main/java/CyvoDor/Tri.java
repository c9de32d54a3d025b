package CyvoDor;

public abstract class Tri {
	Vertex a;
	Vertex b;
	Vertex c;
	// Flag bits; bit 8 marks ColTri's shade as current.
	int in;
	// The object this triangle belongs to.
	RenderObject ro;

	public Tri(Vertex inA, Vertex inB, Vertex inC) {
		a = inA;
		b = inB;
		c = inC;
	}

	/**
	 * Not normalised; its direction follows the a, b, c winding, and its length is twice the
	 * triangle's area.
	 */
	public Vec getOrigNorm() {
		return Vec.cross(Vec.sub(b.getPos(), a.getPos()), Vec.sub(c.getPos(),
				a.getPos()));
	}

	// Swapping b and c reverses the winding, so getOrigNorm points the other way.
	public void flipNormal() {
		Vertex t = b;
		b = c;
		c = t;
	}
}
