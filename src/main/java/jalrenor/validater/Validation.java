/*
 * Checks text typed into the application's forms. Each check first strips half-width and
 * full-width spaces, so spaces never count toward length, digit or equality tests. The small
 * checks are combined by isPass and validatePass for a four-digit PIN, and by validateName for a
 * goal name and its experience value. validateName also reports every failed rule in one warning
 * dialog.
 */
package jalrenor.validater;

import javax.swing.JOptionPane;

/**
 * 入力チェッククラス
 */
public class Validation {

	/** 全角・半角スペースを消す */
	public String parseSpace(String str) {
		str = str.replace(" ", ""); // 半角スペース
		str = str.replace("　", ""); // 全角スペース

		return str;
	}

	/** 禁止文字チェック */
	public boolean validateCharBanned(String str) {
		str = parseSpace(str);

		// Rejects the input if any of < \ > % ' " & appears anywhere. The doubled backslashes in
		// the literal become one escaped backslash inside the character class.
		if (str.matches(".*[<\\\\>%'\"&].*")) {
			return false;
		}
		return true;
	}

	/** 入力内容の空文字チェック */
	public boolean validateStrBlank(String str) {
		str = parseSpace(str);

		if (str.equals("")) {
			return false;
		}
		return true;
	}

	/** 入力内容が指定文字数以内かチェック */
	public boolean validateLength(String str, int min, int max) {
		str = parseSpace(str);

		if (str.length() > max || str.length() < min) {
			return false;
		}
		return true;
	}

	/** 入力内容が指定文字数を超えていないかチェック */
	public boolean validateLengthLimit(String str, int max) {
		str = parseSpace(str);

		if (str.length() > max) {
			return false;
		}
		return true;
	}

	/** 数字チェック */
	public boolean isNumber(String str) {
		str = parseSpace(str);

		// The star also matches an empty string, so blank or all-space input counts as a number
		// here; callers that need a value pair this with a length check.
		if (str.matches("[0-9]*")) {
			return true;
		}
		return false;
	}

	/** 2つの文字列が一致しているかチェック */
	public boolean isEqual(String str1, String str2) {
		str1 = parseSpace(str1);
		str2 = parseSpace(str2);

		if (str1.equals(str2)) {
			return true;
		}
		return false;
	}

	/** 暗証番号ルールチェック */
	public boolean isPass(String str) {
		// Length is counted after spaces are removed, so "12 34" passes as four digits.
		if (validateLength(str, 4, 4) && isNumber(str)) {
			return true;
		}
		return false;
	}

	/** 暗証番号の一致チェック */
	public boolean validatePass(String str1, String str2) {
		// 文字列が半角数字の4文字か？
		if (isPass(str1) && isPass(str2)) {
			// Equality ignores spaces as well, so "1 234" and "1234" match.
			if (isEqual(str1, str2)) {
				return true;
			}
		}
		return false;
	}

	/** 目標の名前と経験値を適正にルールチェックする */
	public boolean validateName(String aimName, String expValue) {
		// Messages accumulate so every failed rule is shown together. Each entry after the
		// banned-character one starts with a newline, so the text begins with a blank line when
		// only later rules fail.
		String message = "";
		boolean rs = true;

		// aimNameが禁止文字を含んでいないか
		if (!this.validateCharBanned(aimName)) {
			message += "特殊な文字は使っちゃダメだよ";
			rs = false;
		}
		// aimNameが空値かまたは20文字を超えていないか
		if (!this.validateLength(aimName, 1, 20)) {
			message += "\n夢は20文字以内でちゃんと入力してね";
			rs = false;
		}
		// expValueが数値か
		if (!this.isNumber(expValue)) {
			message += ("\n経験値は半角数字で入力してね");
			rs = false;
		} else {
			// expValueが空値かまたは5文字を超えていないか
			if (!this.validateLength(expValue, 1, 5) || (Integer.parseInt(this.parseSpace(expValue)) < 1)) {
				// expValueが1～99,999であるか
				message += "\n経験値は1～99,999の間じゃないとダメだよ";
				// parseInt only runs after isNumber and the 1 to 5 length check succeed, because
				// || short-circuits. It therefore never sees non-digits or a value above 99999,
				// and an empty value gets this range message through the length check.
				rs = false;
			}
		}

		if (!rs) {
			JOptionPane.showMessageDialog(null, message, "エラーメッセージ", JOptionPane.WARNING_MESSAGE);
		}
		return rs;
	}
}
