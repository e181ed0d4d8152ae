/*
 * Turns timestamps, numbers and day offsets into display strings, mostly in the Russian locale,
 * and builds input filters for text fields. Each formatter creates a new SimpleDateFormat or
 * DecimalFormat on every call, so no formatter state is shared. The relative-time helpers work
 * together: the announcement and competition functions compute an offset, and day-sized offsets go
 * to getDayOffsetHintWhen, which chooses the wording and plural form.
 */
package com.test.i_larin.onetrakutils

import android.annotation.SuppressLint
import android.text.format.DateUtils
import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

@SuppressLint("SimpleDateFormat")
fun formatHHmm(any: Any): String {
    return SimpleDateFormat("HH:mm", Locale.forLanguageTag("ru")).format(any)
}

fun formatFloat1(any: Any): String {
    return DecimalFormat("#.#").format(any)
}

fun formatFloat2(any: Any): String {
    return DecimalFormat("#.##").format(any)
}

fun formatFloat1WithZero(any: Any): String {
    return String.format("%.1f", any)
}

fun formatFloatdMMMyyyyHHmm(any: Any): String {
    return SimpleDateFormat("d MMM yyyy, HH:mm", Locale.forLanguageTag("ru")).format(any)
}

fun formatddMMMatHHmm(any: Any): String {
    return SimpleDateFormat("dd MMM в HH:mm", Locale.forLanguageTag("ru")).format(any)
}

fun formatdMMMyyyy(any: Any): String {
    return SimpleDateFormat("d MMM yyyy", Locale.forLanguageTag("ru")).format(any)
}

fun formatDDMMM(any: Any): String {
    val dateWithDot = SimpleDateFormat("dd MMM", Locale.forLanguageTag("ru")).format(any)
    // Removes every dot the abbreviated month may carry, so the label ends without one.
    return dateWithDot.replace(".", "")
}

fun formatMMMyyyy(any: Any): String {
    return SimpleDateFormat("MMM yyyy", Locale.forLanguageTag("ru")).format(any)
}

fun formatdmmyy(any: Any): String {
    return SimpleDateFormat("dd.MM.yyyy", Locale.forLanguageTag("ru")).format(any)
}

fun formatddmmyy(any: Any): String {
    return SimpleDateFormat("dd.MM.yy", Locale.forLanguageTag("ru")).format(any)
}

fun formatdd(any: Any): String {
    return SimpleDateFormat("dd", Locale.forLanguageTag("ru")).format(any)
}

fun formatMMM(any: Any): String {
    return SimpleDateFormat("MMMM", Locale.forLanguageTag("ru")).format(any)
}

fun Int.formatMinToString(): String {
    // Splits total minutes into hours and a two-digit minute part, with no cap at 24 hours; for
    // example, 125 gives "2:05".
    val mynute = this % 60
    return (this / 60).toString() + ":" + (if (mynute > 9) "" else "0") + mynute
}

fun formatWithSeparator(value: Float): String {
    val locale = Locale.forLanguageTag("ru-RU")
    val myDecimalFormatSymbols = DecimalFormatSymbols(locale)
    myDecimalFormatSymbols.setGroupingSeparator(' ')
    val formater = DecimalFormat("#,###", myDecimalFormatSymbols)
    // The value is rounded to a whole number before grouping with a plain space, so 1234567.6f
    // becomes "1 234 568".
    return formater.format(Math.round(value))
}

fun Int.formatIntOrDash(): Any {
    // Zero and negative values both show as a dash, and the return type is Any because the result
    // is either the Int itself or a String.
    return if (this > 0) this else "-"
}

fun formatFloat2WithComma(any: Any): String {
    return DecimalFormat("#.##").format(any).replace(".", ",")
}

fun numberFormat(any: Any): String {
    return NumberFormat.getInstance().format(any)
}

fun Float.round(): Int {
    return Math.round(this)
}

fun roundFloat1(any: Double): Double {
    val d = Math.round(any * 100)
    return d / 100.0
}

fun roundFloat1(any: Float): Double {
    val d = Math.round(any * 100.0)
    return d / 100.0
}

@SuppressLint("SimpleDateFormat")
fun formatdMMMyyyyHHmm(any: Any): String {
    return SimpleDateFormat("d MMM yyyy, HH:mm ", Locale.getDefault()).format(any)
}

// на вход принимает время в миллисекундах
// на выходе может быть: "только что", "N мин назад", "N ч назад" или подсказка по дням, если прошло меньше 6 дней
// "dd.MM.yyyy" - если прошло больше
fun formatDateOffsetHintForAnnouncements(time: Long): String {
    val currentTime = System.currentTimeMillis()
    // Future times and non-positive values read as just now, so the offset is never negative.
    if (time > currentTime || time <= 0) {
        return "только что"
    }
    val offsetInMillis = currentTime - time
    return when {
        offsetInMillis < DateUtils.MINUTE_IN_MILLIS -> "только что"
        // The limit is 61 minutes, so exactly 60 minutes still reads "60 мин назад"; from there,
        // integer division gives whole hours, so 90 minutes reads as 1 hour.
        offsetInMillis < 61 * DateUtils.MINUTE_IN_MILLIS -> "${offsetInMillis / DateUtils.MINUTE_IN_MILLIS} мин назад"
        offsetInMillis < DateUtils.DAY_IN_MILLIS -> "${offsetInMillis / (DateUtils.HOUR_IN_MILLIS)} ч назад"
        // Offsets past one day but under six days get a day-word hint, and anything older falls
        // back to a dd.MM.yyyy date.
        getAbsOffsetFromCurrentInDays(time) < 6 -> getDayOffsetHintWhen(time)
        else -> formatdmmyy(time)
    }
}

/**
 * Exact words cover 0, ±1 and ±7; after that, offsets 10–19 take the plural, endings of 1 take the
 * singular and endings of 2–4 take the paucal form. Kotlin's % keeps the sign, so -3 gives "3 дня
 * назад" and 21 gives "через 21 день".
 */
fun getDayOffsetHintWhen(unixTime: Long): String {
    val dayOffset = getOffsetFromCurrentInDays(unixTime)
    return when {
        dayOffset == 0 -> "сегодня"
        dayOffset == 1 -> "завтра"
        dayOffset == -1 -> "вчера"
        dayOffset == 7 -> "через неделю"
        dayOffset == -7 -> "неделю назад"
        (dayOffset / 10) == 1 -> "через $dayOffset дней"
        (dayOffset / 10) == -1 -> "${-dayOffset} дней назад"
        (dayOffset % 10) == 1 -> "через $dayOffset день"
        (dayOffset % 10) == -1 -> "${-dayOffset} день назад"
        (2 <= dayOffset % 10 && 4 >= dayOffset % 10) -> "через $dayOffset дня"
        (-4 <= dayOffset % 10 && -2 >= dayOffset % 10) -> "${-dayOffset} дня назад"
        dayOffset > 0 -> "через $dayOffset дней"
        else -> "${-dayOffset} дней назад"
    }
}

fun getDayOffsetHintHowMuch(offsetInDays: Int): String {
    // Uses the same plural choice as getDayOffsetHintWhen but on the absolute value, so 12 and -12
    // pick the same form.
    val offset = Math.abs(offsetInDays)
    return when {
        (offset / 10) == 1 -> "$offsetInDays дней"
        (offset % 10) == 1 -> "$offsetInDays день"
        (2 <= offset % 10 && 4 >= offset % 10) -> "$offsetInDays дня"
        else -> "$offset дней"
    }
}

fun getPassedDaysHint(offsetInDays: Int): String {
    val offset = Math.abs(offsetInDays)
    return when {
        (offset / 10) == 1 -> "Прошло $offsetInDays дней"
        (offset % 10) == 1 -> "Прошел $offsetInDays день"
        (2 <= offset % 10 && 4 >= offset % 10) -> "Прошло $offsetInDays дня"
        else -> "Прошло $offset дней"
    }
}

fun getLeftDaysHint(offsetInDays: Int): String {
    val offset = Math.abs(offsetInDays)
    return when {
        (offset / 10) == 1 -> "(${"осталось $offsetInDays дней"})"
        (offset % 10) == 1 -> "(${"остался $offsetInDays день"})"
        (2 <= offset % 10 && 4 >= offset % 10) -> "(${"осталось $offsetInDays дня"})"
        else -> "(${"осталось $offset дней"})"
    }
}

fun formatDateWillStartHintForCompetitions(startDate: Long): String {
    val days = getOffsetFromCurrentInDays(startDate)
    // Starts eight or more days ahead show only the date, and nearer starts add the relative hint
    // in parentheses.
    if (days >= 8) {
        return "Начнется ${formatDDMMM(startDate)}"
    }
    return "Начнется ${formatDDMMM(startDate)} (${getDayOffsetHintWhen(startDate)})"
}

fun formatDateFinishedHintForCompetitions(endDate: Long): String {
    // The absolute value applies the eight-day cutoff whatever the offset's sign.
    val endDayOffset = Math.abs(getOffsetFromCurrentInDays(endDate))
    if (endDayOffset >= 8) {
        return "Завершено ${formatddmmyy(endDate)}"
    }
    return "Завершено ${getDayOffsetHintWhen(endDate)}"
}

fun createInputFilterOnlyLetters(): InputFilter {
    return object : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned,
                            dstart: Int, dend: Int): CharSequence? {
            // Returning "" drops the whole inserted chunk if any character is not a Latin or
            // Cyrillic letter, and null keeps the input. A deletion has an empty source that fails
            // the pattern, but replacing nothing with "" still deletes.
            if (!Pattern.compile("^[a-zA-Zа-яА-Я]+$").matcher(source).matches()) {
                return ""
            }
            return null
        }
    }
}

fun createInputFilterLenght(lenght: Int): InputFilter {
    return InputFilter.LengthFilter(lenght)
}
