/*
 * Formats a version to two decimals with a dot, e.g. "2" gives "2.00" and "0.5" gives ".50"; an
 * empty string gives "1.10".
 */
package br.com.zenronor.nfe.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class VersaoConvert {

  public static String FormatConvert(String nf_versao) {

    if (!nf_versao.equals("")) {
      NumberFormat numFormat = new  DecimalFormat("##.00");
      double versaoDouble = Double.parseDouble(nf_versao);
      // The comma swap covers locales whose decimal separator is a comma.
      return numFormat.format(versaoDouble).replace(',', '.');
    } else {
      return "1.10";
    }
  }

}
