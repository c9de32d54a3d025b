/*
 * Flat-shaded triangle with one colour: the constructor caches the unit face normal, and draw
 * lights it once against the render object's light direction, then fills the current span with
 * that shaded colour.
 */
package CyvoDor;

public final class ColTri extends Tri {
	private int col;
	private int shadedCol;
	private float normx;
	private float normy;
	private float normz;

	public ColTri(Vertex inA, Vertex inB, Vertex inC, int inCol) {
		super(inA, inB, inC);
		col = inCol;
		Vec norm = getOrigNorm();
		norm.makeUnitVec();
		normx = norm.x;
		normy = norm.y;
		normz = norm.z;
	}

	public void setCol(int v) {
		col = v;
	}

	public int getCol() {
		return col;
	}

	public void flipNormal() {
		super.flipNormal();
		normx = -normx;
		normy = -normy;
		normz = -normz;
	}

	int draw(Render r, Pixstore pix, int xfrom, float z, float zstep) {
		if ((in & 8) == 0) {
			in |= 8;
			// Bit 8 of in marks the shaded colour as computed, so lighting runs once; e.g. a dot
			// of 0.5 gives 128, which is then clamped to between r.amb and 256.
			int dot = (int) (Vec.dot(ro.effLightDir, new Vec(normx, normy,
					normz)) * 256);
			if (dot < r.amb) {
				dot = r.amb;
			} else if (dot > 256) {
				dot = 256;
			}
			shadedCol = Pixstore.mulCol(col, dot);
		}
		for (; r.idx <= xfrom; ++r.idx) {
			pix.pix[r.idx] = shadedCol;
		}
		return 0;
	}

	public FullTriInfo getFullTriInfo() {
		FullTriInfo fti = new FullTriInfo();
		fti.type = FullTriInfo.type_ColTri;
		fti.a.vert = a;
		fti.b.vert = b;
		fti.c.vert = c;
		fti.col = col;
		return fti;
	}
}
