/*
 * Spatial grid of cubic cells of side size that files render objects by the cell holding their
 * offset, keeping each object's offset within that cell. Each axis either wraps around or bounds
 * the grid. getObjects rebuilds the draw list: it flood-fills grid vertices reachable from points
 * along the view that project onto the screen, then adds the objects of the eight cells around
 * each vertex. The ser counter stamps vertices and cells so each is visited once per pass.
 */
package CyvoDor;

import java.util.Vector;

public final class Map {
	float size;
	float rsize;
	int x;
	int y;
	int z;
	boolean xw;
	boolean yw;
	boolean zw;
	/**
	 * Cells laid out as xo + (yo + zo*y)*x, created on first insert and left null while nothing
	 * was added.
	 */
	MapElem[] mp;

	static final class MapObj {
		RenderObject ro;
		Vec offs;
	}

	static final class MapElem {
		int ser = 0;
		final Vector mo = new Vector(5);
	}

	int ser = 0;

	/**
	 * Holds the ser of the last pass that visited each grid vertex; there is one more vertex than
	 * cells along every axis.
	 */
	int[] vertGrid;

	public Map(int inx, int iny, int inz, boolean inxw, boolean inyw,
			boolean inzw, float insize) {
		x = inx;
		y = iny;
		z = inz;
		xw = inxw;
		yw = inyw;
		zw = inzw;
		size = insize;
		rsize = 1 / size;
		mp = new MapElem[x * y * z];
		vertGrid = new int[(x + 1) * (y + 1) * (z + 1)];
	}

	public void addObject(RenderObject ro) {
		Vec v = ro.getOffset();
		// Truncation plus a decrement on negatives floors the cell index: with size 10, x = -3
		// gives cell -1 and an in-cell offset of 7.
		int xo = (int) (v.x * rsize);
		if (v.x < 0) {
			--xo;
		}
		int yo = (int) (v.y * rsize);
		if (v.y < 0) {
			--yo;
		}
		int zo = (int) (v.z * rsize);
		if (v.z < 0) {
			--zo;
		}
		MapObj mo = new MapObj();
		mo.ro = ro;
		mo.offs = v;
		// mo.offs is this same vector, so it ends up holding the offset within the cell.
		v.x -= xo * size;
		v.y -= yo * size;
		v.z -= zo * size;
		getElem(xo, yo, zo, true).mo.addElement(mo);
	}

	public void removeObject(RenderObject ro) {
		Vec v = ro.getOffset();
		int xo = (int) (v.x * rsize);
		if (v.x < 0) {
			--xo;
		}
		int yo = (int) (v.y * rsize);
		if (v.y < 0) {
			--yo;
		}
		int zo = (int) (v.z * rsize);
		if (v.z < 0) {
			--zo;
		}
		MapElem mp = getElem(xo, yo, zo, false);
		boolean fnd = false;
		if (mp != null) {
			for (int i = 0; i < mp.mo.size(); ++i) {
				MapObj mo = (MapObj) mp.mo.elementAt(i);
				if (mo.ro == ro) {
					mp.mo.removeElementAt(i);
					fnd = true;
					break;
				}
			}
		}
		// If the cell of the current offset lacks the object, every cell is scanned.
		if (!fnd) {
			MapElem mp2;
			for (int i = 0; !fnd && i < this.mp.length; ++i) {
				mp2 = this.mp[i];
				if (mp2 != null) {
					for (int j = 0; j < mp2.mo.size(); ++j) {
						MapObj mo = (MapObj) mp2.mo.elementAt(j);
						if (mo.ro == ro) {
							fnd = true;
							mp2.mo.removeElementAt(j);
							break;
						}
					}
				}
			}
		}

		if (!fnd) {
			System.out.println("Prob");
		}
	}

	public void movedObject(Vec oldLoc, RenderObject ro) {
		int xo = (int) (oldLoc.x * rsize);
		if (oldLoc.x < 0) {
			--xo;
		}
		int yo = (int) (oldLoc.y * rsize);
		if (oldLoc.y < 0) {
			--yo;
		}
		int zo = (int) (oldLoc.z * rsize);
		if (oldLoc.z < 0) {
			--zo;
		}
		MapElem mp;

		Vec v = ro.getOffset();
		int xoo = (int) (v.x * rsize);
		if (v.x < 0) {
			--xoo;
		}
		int yoo = (int) (v.y * rsize);
		if (v.y < 0) {
			--yoo;
		}
		int zoo = (int) (v.z * rsize);
		if (v.z < 0) {
			--zoo;
		}
		// The search starts in oldLoc's cell. The entry ends up in the cell of ro's current
		// offset.
		mp = getElem(xo, yo, zo, false);
		MapObj mo = null;
		boolean fnd = false;
		int i = 0;
		if (mp != null) {
			for (i = 0; i < mp.mo.size(); ++i) {
				mo = (MapObj) mp.mo.elementAt(i);
				if (mo.ro == ro) {
					fnd = true;
					break;
				}
			}
		}
		if (!fnd) {
			for (int j = 0; !fnd && j < this.mp.length; ++j) {
				mp = this.mp[j];
				if (mp != null) {
					for (i = 0; i < mp.mo.size(); ++i) {
						mo = (MapObj) mp.mo.elementAt(i);
						if (mo.ro == ro) {
							fnd = true;
							break;
						}
					}
				}
			}
		}
		if (!fnd) {
			System.err.println("Moved object was not in map!");
		} else {
			// i and mp still point at the found entry; it moves only when the cell index changed,
			// while its in-cell offset is refreshed in every case.
			if (xo != xoo || yo != yoo || zo != zoo) {
				mp.mo.removeElementAt(i);
				getElem(xoo, yoo, zoo, true).mo.addElement(mo);
			}
			mo.offs.set(v.x - xoo * size, v.y - yoo * size, v.z - zoo * size);
		}
	}

	class ShownVert {
		int x;
		int y;
		int z;
	}

	void getFirst(Matrix vm, Vec vmo, int look, float zd, int xo, int yo,
			int zo, float size, Vector shownVert) {
		// Wrapped axes fold the vertex index into 0..x; e.g. with x = 4, -1 maps to 4 and -2 to 3.
		// Unlike get, the seed vertex is accepted without a visibility test.
		int aax = xo;
		if (xw) {
			if (aax < 0) {
				aax = x - ((-1 - aax) % (x + 1));
			} else {
				aax = aax % (x + 1);
			}
		} else {
			if (aax < 0 || aax >= x + 1) {
				return;
			}
		}

		int aay = yo;
		if (yw) {
			if (aay < 0) {
				aay = y - ((-1 - aay) % (y + 1));
			} else {
				aay = aay % (y + 1);
			}
		} else {
			if (aay < 0 || aay >= y + 1) {
				return;
			}
		}

		int aaz = zo;
		if (zw) {
			if (aaz < 0) {
				aaz = z - ((-1 - aaz) % (z + 1));
			} else {
				aaz = aaz % (z + 1);
			}
		} else {
			if (aaz < 0 || aaz >= z + 1) {
				return;
			}
		}
		int aaidx = aax + (aay + aaz * (y + 1)) * (x + 1);
		// A vertex already stamped with the current ser was visited in this pass, which stops the
		// recursion from looping.
		if (vertGrid[aaidx] == ser) {
			return;
		}
		vertGrid[aaidx] = ser;
		ShownVert sv = new ShownVert();
		sv.x = xo;
		sv.y = yo;
		sv.z = zo;
		shownVert.addElement(sv);
		get(vm, vmo, look, zd, xo + 1, yo, zo, size, shownVert);
		get(vm, vmo, look, zd, xo - 1, yo, zo, size, shownVert);
		get(vm, vmo, look, zd, xo, yo + 1, zo, size, shownVert);
		get(vm, vmo, look, zd, xo, yo - 1, zo, size, shownVert);
		get(vm, vmo, look, zd, xo, yo, zo + 1, size, shownVert);
		get(vm, vmo, look, zd, xo, yo, zo - 1, size, shownVert);
	}

	void get(Matrix vm, Vec vmo, int look, float zd, int xo, int yo, int zo,
			float size, Vector shownVert) {
		int aax = xo;
		if (xw) {
			if (aax < 0) {
				aax = x - ((-1 - aax) % (x + 1));
			} else {
				aax = aax % (x + 1);
			}
		} else {
			if (aax < 0 || aax >= x + 1) {
				return;
			}
		}

		int aay = yo;
		if (yw) {
			if (aay < 0) {
				aay = y - ((-1 - aay) % (y + 1));
			} else {
				aay = aay % (y + 1);
			}
		} else {
			if (aay < 0 || aay >= y + 1) {
				return;
			}
		}

		int aaz = zo;
		if (zw) {
			if (aaz < 0) {
				aaz = z - ((-1 - aaz) % (z + 1));
			} else {
				aaz = aaz % (z + 1);
			}
		} else {
			if (aaz < 0 || aaz >= z + 1) {
				return;
			}
		}
		int aaidx = aax + (aay + aaz * (y + 1)) * (x + 1);
		if (vertGrid[aaidx] == ser) {
			return;
		}
		vertGrid[aaidx] = ser;

		Vec vPos = Matrix.mul(vm, Vec.sub(
				new Vec(xo * size, yo * size, zo * size), vmo));
		float mag = vPos.magnitude();
		// A vertex is kept only if it is more than 0.2 in front of the view, closer than look
		// cells, and projects inside the -1..1 square after scaling by zd over depth.
		if (vPos.z > 0.2f && mag < look * size) {
			float pers = zd / vPos.z;
			float xl = vPos.x * pers;
			if (xl < -1 || xl > 1) {
				return;
			}
			float yl = vPos.y * pers;
			if (yl < -1 || yl > 1) {
				return;
			}
			ShownVert sv = new ShownVert();
			sv.x = xo;
			sv.y = yo;
			sv.z = zo;
			shownVert.addElement(sv);
			get(vm, vmo, look, zd, xo + 1, yo, zo, size, shownVert);
			get(vm, vmo, look, zd, xo - 1, yo, zo, size, shownVert);
			get(vm, vmo, look, zd, xo, yo + 1, zo, size, shownVert);
			get(vm, vmo, look, zd, xo, yo - 1, zo, size, shownVert);
			get(vm, vmo, look, zd, xo, yo, zo + 1, size, shownVert);
			get(vm, vmo, look, zd, xo, yo, zo - 1, size, shownVert);
		}
	}

	final int gridLook = 14;

	public void getObjects(Render r, Vector objectsAllways, Vector os) {
		Vec vmo = r.getViewOffset();
		Matrix vm = r.getViewRot();
		Matrix vm2 = r.getViewRotInverse();

		os.removeAllElements();

		for (int n = 0; n < objectsAllways.size(); ++n) {
			os.addElement(objectsAllways.elementAt(n));
		}

		// Bumping ser invalidates every vertex and cell stamp from the previous pass.
		++ser;
		Vector shownVert = new Vector();
		// 56 seeds step a quarter cell along the rotated z axis, reaching 13.75 cells ahead.
		for (int i = 0; i < 7 * 8; ++i) {
			Vec aa = Vec.add(vmo, Matrix.mul(vm, new Vec(0, 0, size * i
					* 0.25f)));
			int aax = (int) (aa.x * rsize);
			if (aa.x < 0) {
				--aax;
			}
			int aay = (int) (aa.y * rsize);
			if (aa.y < 0) {
				--aay;
			}
			int aaz = (int) (aa.z * rsize);
			if (aa.z < 0) {
				--aaz;
			}
			getFirst(vm2, vmo, gridLook, r.getZdist(), aax, aay, aaz, size,
					shownVert);
		}

		// Each vertex is the corner shared by eight cells, so all eight are collected.
		for (int n = 0; n < shownVert.size(); ++n) {
			ShownVert sv = (ShownVert) shownVert.elementAt(n);
			addCell(sv.x, sv.y, sv.z, os);
			addCell(sv.x - 1, sv.y, sv.z, os);
			addCell(sv.x, sv.y - 1, sv.z, os);
			addCell(sv.x - 1, sv.y - 1, sv.z, os);
			addCell(sv.x, sv.y, sv.z - 1, os);
			addCell(sv.x - 1, sv.y, sv.z - 1, os);
			addCell(sv.x, sv.y - 1, sv.z - 1, os);
			addCell(sv.x - 1, sv.y - 1, sv.z - 1, os);
		}
	}

	private void addCell(int x, int y, int z, Vector os) {
		MapElem mpp = getElem(x, y, z, false);
		if (mpp != null && mpp.ser != ser) {
			mpp.ser = ser;
			for (int i = 0; i < mpp.mo.size(); ++i) {
				MapObj mo = (MapObj) mpp.mo.elementAt(i);
				// The object's offset is rebuilt from the unwrapped cell coordinates, so objects
				// in a wrapped cell are placed at the copy being viewed.
				mo.ro.setOffset(Vec.add(new Vec(x * size, y * size, z * size),
						mo.offs));
				os.addElement(mo.ro);
			}
		}
	}

	private MapElem getElem(int xo, int yo, int zo, boolean create) {
		if (xw) {
			// Masking with x-1 wraps into range only when x is a power of two; unwrapped axes
			// return null outside the grid.
			xo = xo & (x - 1);
		} else {
			if (xo < 0 || xo >= x) {
				return null;
			}
		}
		if (yw) {
			yo = yo & (y - 1);
		} else {
			if (yo < 0 || yo >= y) {
				return null;
			}
		}
		if (zw) {
			zo = zo & (z - 1);
		} else {
			if (zo < 0 || zo >= z) {
				return null;
			}
		}
		int idx = xo + (yo + zo * y) * x;
		MapElem mpp = mp[idx];
		if (mpp == null && create) {
			mpp = new MapElem();
			mp[idx] = mpp;
		}
		return mpp;
	}
}
