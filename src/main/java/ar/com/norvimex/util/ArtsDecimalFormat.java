/*
 * A DecimalFormat whose separators are fixed to '.' for decimals and ',' for grouping, so output
 * does not depend on the default locale; with pattern "#,##0.00", 1234.5 formats as "1,234.50".
 */
package ar.com.norvimex.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class ArtsDecimalFormat extends DecimalFormat
{

	private static final long serialVersionUID = 1L;


	public ArtsDecimalFormat (String _pattern)
	{

		super (_pattern);

		DecimalFormatSymbols _decimalFormatSymbols = new DecimalFormatSymbols ();
		_decimalFormatSymbols.setDecimalSeparator ('.');
		_decimalFormatSymbols.setGroupingSeparator (',');
		setDecimalFormatSymbols (_decimalFormatSymbols);

	}

}
