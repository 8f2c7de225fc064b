/*
 * Test helper that restores the working data folder from a pristine copy and reopens the database,
 * so each test starts from the same files.
 */
package jalrenor;

import jalrenor.db.DBConnection;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * テスト用のデータ準備。作業ディレクトリ（target/work）のdata/を、
 * 追跡しているdata/の写しで置き換えてからDBを開く。
 */
public final class TestData {

	private TestData() {
	}

	/** data/を初期状態の写しに戻し、DBを開き直す */
	public static void reset() throws Exception {
		Path target = Paths.get("data");
		Files.createDirectories(target);
		// The source folder is named by the jalrenor.data system property. Only its top-level
		// entries are copied, and files in data/ that have no counterpart there are left in place.
		try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(System.getProperty("jalrenor.data")))) {
			for (Path file : files) {
				Files.copy(file, target.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// Runs only after every file is copied, so the open sees the restored contents.
		DBConnection.getInstance().open();
	}
}
