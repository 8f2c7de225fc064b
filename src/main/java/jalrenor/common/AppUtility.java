package jalrenor.common;

import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;

/**
 * 日付の変換などの共通処理
 */
public final class AppUtility {

	private AppUtility() {}

	/**
	 * 年月日を"yyyyMMdd"形式の文字列にまとめる。
	 * @param year 年（例："2026"）
	 * @param month 月（1～12、0埋めなし）
	 * @param day 日（1～31、0埋めなし）
	 * @return "yyyyMMdd"形式の日付（例："20260307"）
	 */
	public static String combineDate(String year, String month, String day) {
		// Each part is parsed as an integer and zero-padded, e.g. "2026", "3", "7" gives
		// "20260307". Non-digits throw NumberFormatException, and no range is checked, so month
		// "13" yields "20261307".
		return String.format("%04d%02d%02d", Integer.parseInt(year),
				Integer.parseInt(month), Integer.parseInt(day));
	}

	/**
	 * 今日の日付を取得する。
	 * @return "yyyyMMdd"形式の今日の日付
	 */
	public static String getCurrentTime() {
		// Uses the JVM default time zone. A new SimpleDateFormat is made on every call because
		// that class is not thread-safe.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/**
	 * "yyyyMMdd"形式の日付を表示用の"yyyy/MM/dd"形式にする。
	 * @param time "yyyyMMdd"形式の日付
	 * @return "yyyy/MM/dd"形式の日付
	 */
	public static String convertTimeToDisplayFormat(String time) {
		// Needs at least 8 characters or substring throws; anything past the eighth is dropped.
		return time.substring(0, 4) + "/" + time.substring(4, 6) + "/" + time.substring(6, 8);
	}

	/**
	 * "yyyyMMdd"形式の日付をその日の0時のCalendarにする。
	 * @param time "yyyyMMdd"形式の日付
	 * @return その日のCalendar
	 */
	public static Calendar convertToCalendar(String time) {
		Calendar calendar = Calendar.getInstance();
		// clear() removes the current time of day, so two results for the same date are equal.
		// Calendar is lenient here, so "20260230" becomes March 2; the month is 0-based, hence the
		// -1.
		calendar.clear();
		calendar.set(Integer.parseInt(time.substring(0, 4)),
				Integer.parseInt(time.substring(4, 6)) - 1,
				Integer.parseInt(time.substring(6, 8)));
		return calendar;
	}

	/**
	 * 今日から期限までの日数を暦の日付で数える。
	 * @param now 今の日時
	 * @param deadline 期限の日時
	 * @return 期限までの日数（今日なら0、未来なら正、過去なら負）
	 */
	public static int differenceDays(Date now, Date deadline) {
		// Both instants become local dates in one zone before counting, so the time of day is
		// ignored: 23:59 today to 00:01 tomorrow counts as 1.
		ZoneId zone = ZoneId.systemDefault();
		return (int) ChronoUnit.DAYS.between(now.toInstant().atZone(zone).toLocalDate(),
				deadline.toInstant().atZone(zone).toLocalDate());
	}
}
