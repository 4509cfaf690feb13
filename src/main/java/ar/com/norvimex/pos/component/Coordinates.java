package ar.com.norvimex.pos.component;

/**
 * Posicion de una celda de TableComponent: x is the row, y the zero-based column.
 * <p>
 * It is the key of componentHashtable, and TableComponent.removeComponent moves rows up by
 * changing x on keys already stored. Hashtable keeps the hash an entry had when it was put, so
 * the hash depends only on the column, which never changes; equals compares row and column, and
 * a moved cell is then found by a new key built with its new row.
 */
public class Coordinates
{

	protected int x = 0;

	protected int y = 0;

	public Coordinates(int _x, int _y)
	{
		x = _x;
		y = _y;
	}

	public int getX()
	{
		return x;
	}

	public void setX(int _x)
	{
		x = _x;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object _object)
	{
		if (!(_object instanceof Coordinates))
			return false;

		Coordinates _coordinates = (Coordinates) _object;
		return x == _coordinates.x && y == _coordinates.y;
	}

	/**
	 * Only the column, so moving a row keeps the key in its bucket.
	 */
	public int hashCode()
	{
		return y;
	}

}
