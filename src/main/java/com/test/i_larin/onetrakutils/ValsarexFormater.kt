/*
 * Formats a number to at most two decimals, so 2.50 prints as 2.5, using the default locale's
 * separator.
 */
package com.test.i_larin.onetrakutils

import java.text.DecimalFormat

class ValsarexFormater    {




    companion object  {


        fun formatFloat2(any: Any) : String{
            val df = DecimalFormat("#.##")
            return df.format(any)
        }
    }
}
