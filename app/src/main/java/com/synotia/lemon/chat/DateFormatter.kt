package com.synotia.lemon.chat

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import com.synotia.lemon.R
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Used for formatting a date into the format needed for the chat message.
 */
class DateFormatter(context: Context) {

  private var context: Context = context

  val simpleDateFormatter: DateTimeFormatter =
      DateTimeFormatter.ofPattern(
          this.context.getString(R.string.chat_date_formatter)
      )

  val dayFormatter: DateTimeFormatter =
      DateTimeFormatter.ofPattern(
          this.context.getString(R.string.chat_day_formatter)
      )

  /**
   * Formats the supplied date into the date format shown in the chat message.
   *
   * @param date The date to format.
   *
   * @return The [Spanned] of the date as HTML.
   */
  fun format(date: LocalDateTime?): Spanned {
    var retVal: Spanned = SpannedString("--:--")

    date?.let {
      val now = LocalDateTime.now()
      val isToday =
          now.dayOfYear == it.dayOfYear &&
              now.year == it.year
      // Compare whole dates so that the previous day is found across a year change too.
      val isYesterday =
          now.toLocalDate().minusDays(1) == it.toLocalDate()

      val format = this.context.getString(R.string.chat_datestr_format)
      retVal =
          when {
            isToday -> {
              Html.fromHtml(
                  String.format(
                      format,
                      this.context.getString(R.string.chat_today),
                      it.format(simpleDateFormatter)
                  )
              )
            }
            isYesterday -> {
              Html.fromHtml(
                  String.format(
                      format,
                      this.context.getString(R.string.chat_yesterday),
                      it.format(simpleDateFormatter)
                  )
              )
            }
            else -> {
              Html.fromHtml(
                  String.format(
                      format,
                      it.format(dayFormatter),
                      it.format(simpleDateFormatter)
                  )
              )
            }
          }
    } ?: run {
      retVal = SpannedString("--:--")
    }

    return retVal
  }
}
