/*
 * Holds a 3x3 matrix as nine row-major floats, and mul multiplies it onto a column Vec to give a
 * new Vec.
 */
package CyvoDor;

public final class Matrix {
	// The nine values row by row.
	final float[] m;

	public Matrix(float[] inM) {
		m = inM;
	}

	public static Vec mul(Matrix a, Vec v) {
		float[] m = a.m;
		return new Vec(m[0] * v.x + m[1] * v.y + m[2] * v.z, m[3] * v.x + m[4]
				* v.y + m[5] * v.z, m[6] * v.x + m[7] * v.y + m[8] * v.z);
	}
}
