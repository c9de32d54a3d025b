/*
 * Plain record of a triangle's type code, colour and three per-vertex records, as filled by a
 * triangle's getFullTriInfo.
 */
package CyvoDor;

public final class FullTriInfo {
	public static final int type_ColTri = 0;
	public static final int type_TexTri = 1;
	public static final int type_PhongTri = 2;
	public static final int type_PhongTexTri = 3;
	public static final int type_PhongBumpTexTri = 4;
	public static final int type_NetTri = 5;
	public static final int type_ROTri = 6;

	public int type;
	public int col;
	public FullVertexInfo a = new FullVertexInfo();
	public FullVertexInfo b = new FullVertexInfo();
	public FullVertexInfo c = new FullVertexInfo();

	/**
	 * Unnormalised face normal (b−a)×(c−a); its direction follows the a, b, c winding.
	 */
	public Vec getOrigNorm() {
		Vec v1 = Vec.sub(b.vert.getPos(), a.vert.getPos());
		Vec v2 = Vec.sub(c.vert.getPos(), a.vert.getPos());
		return Vec.cross(v1, v2);
	}
}
