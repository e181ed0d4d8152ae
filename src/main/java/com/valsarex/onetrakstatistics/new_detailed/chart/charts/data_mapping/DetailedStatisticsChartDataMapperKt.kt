/*
 * Default data set names, the average-line label, and one Calendar shared and mutated by the
 * mapper helpers.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping

import java.util.Calendar

const val DEFAULT_LINE_DATA_NAME = "Line DataSet"
const val DEFAULT_BAR_DATA_NAME = "Bar DataSet"
const val MIDDLE_LABEL = "ср."
val calendar = Calendar.getInstance()
