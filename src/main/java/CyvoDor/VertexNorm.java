/*
 * Holds one normal Vec by reference, and getNorm returns that same object.
 */
package CyvoDor;

final class VertexNorm {
	private final Vec norm;

	VertexNorm(Vec inNorm) {
		norm = inNorm;
	}

	Vec getNorm() {
		return norm;
	}
}
