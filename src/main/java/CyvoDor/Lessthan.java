package CyvoDor;

/**
 * Comparison callback reporting whether o1 orders strictly before o2.
 */
interface Lessthan {
	boolean lessthan(Object o1, Object o2);
}
