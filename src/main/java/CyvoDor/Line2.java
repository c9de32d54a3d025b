/*
 * Triangle edge shared by up to two triangles, storing its endpoints sorted by transformed y and
 * the x position where it crosses a scanline.
 */
package CyvoDor;

// A edge of a triangle
final class Line2 {
	Tri t1;
	Tri t2 = null;
	byte flag1;
	byte flag2;
	Vertex p1;
	Vertex p2;
	float currentX;
	float deltaX;
	static final byte YFLIP = 8;
	Line2 nextInLine;
	Line2 nextOutLine;
	Line2 nextScan;

	public Line2(byte inFlag1, Tri inT1) {
		flag1 = inFlag1;
		t1 = inT1;
	}

	// Adds the second tri sharing this edge
	public void addTri(byte inFlag2, Tri inT2) {
		flag2 = inFlag2;
		t2 = inT2;
	}

	public Tri getOther(Tri t) {
		return t == t1 ? t2 : t1;
	}

	public Vertex getVert1() {
		// The low three bits of flag1 pick the edge of t1: 1 is a to b, 2 is b to c, anything else
		// c to a.
		if ((flag1 & 7) == 1) {
			return t1.a;
		} else if ((flag1 & 7) == 2) {
			return t1.b;
		} else {
			return t1.c;
		}
	}

	public Vertex getVert2() {
		if ((flag1 & 7) == 1) {
			return t1.b;
		} else if ((flag1 & 7) == 2) {
			return t1.c;
		} else {
			return t1.a;
		}
	}

	void set1(Vertex f, Vertex s) {
		if (f.xformedy < s.xformedy) {
			p1 = f;
			p2 = s;
			// 0x17 clears only the YFLIP bit; YFLIP is set instead when the endpoints were swapped
			// so that p1 has the smaller y.
			flag1 &= 0x17;
		} else {
			p1 = s;
			p2 = f;
			flag1 |= YFLIP;
		}
	}

	void set2(Vertex f, Vertex s) {
		if (f.xformedy < s.xformedy) {
			p1 = f;
			p2 = s;
			flag2 &= 0x17;
		} else {
			p1 = s;
			p2 = f;
			flag2 |= YFLIP;
		}
	}

	void calcCurrentX(float y) {
		// E.g. p1 at (0,0) and p2 at (10,5): deltaX is 2 per unit y, so at y=2 currentX is 4.
		float ys = 1 / (p2.xformedy - p1.xformedy);
		deltaX = (p2.xformedx - p1.xformedx) * ys;
		float over = y - p1.xformedy;
		currentX = p1.xformedx + deltaX * over;
	}
}
