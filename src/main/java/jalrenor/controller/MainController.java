/*
 * Connects the main screen to the DAO classes for the dream → aim → milestone → yarukime record
 * hierarchy. Each method creates its own DAOs and keeps no state between calls. AppException is
 * caught and printed, sometimes with an error dialog, so callers get null, an empty or partial
 * list, or nothing back instead of an exception. Completion and deletion only set a flag on the
 * passed object and write it back; deletion cascades down the hierarchy. Completing a record adds
 * its experience value to the first user record through addParameter, then sendToTwitter may post
 * a generated message.
 */
package jalrenor.controller;

import jalrenor.common.AppException;
import jalrenor.common.AppUtility;
import jalrenor.db.AimDao;
import jalrenor.db.DreamDao;
import jalrenor.db.MilestoneDao;
import jalrenor.db.RepeatYarukimeDao;
import jalrenor.db.UserInfoDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.Aim;
import jalrenor.model.Dream;
import jalrenor.model.Milestone;
import jalrenor.model.PerfectYarukime;
import jalrenor.model.UserInfo;
import jalrenor.model.Yarukime;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import twitter4j.Twitter;
import twitter4j.TwitterException;

/**
 * MainController
 * メイン画面用のcontroller
 *
 */
public class MainController {
	/**
	 * getAllDream
	 * 全ての夢を取得する
	 * @param なし
	 * @return 全ての夢リスト
	 */
	public List<Dream> getAllDream() {
		DreamDao dreamDao = new DreamDao();
		// Starting from an empty list means a failed read returns an empty list, not null, and
		// shows no dialog, unlike the single-record lookups below.
		List<Dream> dreamList = new ArrayList<Dream>();

		try {
			dreamList = dreamDao.getAllRecords();
		}
		catch (AppException e) {
			e.printStackTrace();
		}

		return dreamList;
	}

	/**
	 * getDreamByName
	 * 名前から夢のレコードを取得する
	 * @param targetName 夢名
	 * @return 夢オブジェクト
	 */
	public Dream getDreamByName(String targetName) {
		DreamDao dreamDao = new DreamDao();
		Dream dream = null;

		try {
			dream = dreamDao.getRecordByName(targetName);
		}
		catch (AppException e) {
			e.printStackTrace();
			// The error code is used as both the dialog text and its title; the caller still
			// receives null.
			JOptionPane.showMessageDialog(null,e.getErrorCode(),e.getErrorCode(),JOptionPane.ERROR_MESSAGE);
		}

		return dream;
	}

	/**
	 * getAim
	 * 指定された目標をDBから１件検索する
	 * @param parentID 親DreamのID
	 * @param targetName 対象Aimの名前
	 * @return 検索結果Aim
	 */
	public Aim getAim(int parentID,String targetName) {
		AimDao aimDao = new AimDao();
		Aim aim = null;
		try{
			// Same query as getAimByName; both return null when the lookup fails.
			aim = aimDao.getRecordByName(parentID, targetName);
		}
		catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,e.getErrorCode(),e.getErrorCode(),JOptionPane.ERROR_MESSAGE);
		}
		return aim;
	}

	/**
	 * getAimByName
	 * 指定された目標をDBから１件検索する
	 * @param parentID 親Dream
	 * @param targetName 検索対象Aim(目標）の名前
	 * @return 検索結果Aim
	 */
	public Aim getAimByName(int parentID,String targetName) {
		AimDao aimDao = new AimDao();
		Aim aim = null;
		try{
			aim = aimDao.getRecordByName(parentID, targetName);
		}
		catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,e.getErrorCode(),e.getErrorCode(),JOptionPane.ERROR_MESSAGE);
		}
		return aim;
	}

	/**
	 * getAllMilestone
	 * 夢に属する全てのミニ目標を取得する。
	 * @param dream 親Dream
	 * @return 検索結果Milestoneリスト
	 */
	public List<Milestone> getAllMilestone(Dream dream) {
		// Accumulates across all aims, so if a later aim's read fails the list already holds the
		// earlier aims' milestones and that partial list is returned.
		List<Milestone> list = new ArrayList<Milestone>();
		try {
			// 夢に属する目標リストを探す
			AimDao aimDao = new AimDao();
			List<Aim> aimList = aimDao.getAllRecords(dream.getDreamID());
			// とりあえず全部引っ張ってくる
			MilestoneDao milestoneDao = new MilestoneDao();
			// Milestones are grouped by aim in the order the DAO returns the aims. For example,
			// two aims with 3 and 1 milestones give a flat list of 4.
			for(int i=0;i<aimList.size();i++){
				List<Milestone> milestoneList = milestoneDao.getAllRecords(aimList.get(i).getAimID());
				for(int j=0;j<milestoneList.size();j++){
					list.add(milestoneList.get(j));
				}
			}

		} catch (AppException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * getName
	 * ユーザ名を取得する。
	 * @return ユーザネーム
	 */
	public String getName() {
		UserInfoDao userInfoDao = new UserInfoDao();
		List<UserInfo> userInfoList = null;
		try {
			userInfoList = userInfoDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
			// Returning before the get(0) below keeps a failed read from reaching a null list.
			return "";
		}
		// Assumes at least one user record exists; only the first one is read.
		UserInfo userInfo = userInfoList.get(0);

		return userInfo.getName();
	}

	/**
	 * getDreamByPrimaryKey
	 * 指定されたプライマリキーから１件Dreamを取得する
	 * @param primaryKey プライマリキー
	 * @return Dream
	 */
	public Dream getDreamByPrimaryKey(int primaryKey) {
		DreamDao dreamDao = new DreamDao();

		Dream dream = null;

		try {
			dream = dreamDao.getRecordByPrimaryKey(primaryKey);
		}
		catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,e.getErrorCode(),e.getErrorCode(),JOptionPane.ERROR_MESSAGE);
		}

		return dream;
	}

	/**
	 * getAimByPrimaryKey
	 * 指定されたプライマリキーから１件Aimを取得する
	 * @param primaryKey プライマリキー
	 * @return Aim
	 */
	public Aim getAimByPrimaryKey(int primaryKey) {
		AimDao aimDao = new AimDao();

		Aim aim = null;

		try {
			aim = aimDao.getRecordByPrimaryKey(primaryKey);
		}
		catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,e.getErrorCode(),e.getErrorCode(),JOptionPane.ERROR_MESSAGE);
		}

		return aim;
	}

	/**
	 * getMilestoneByPrimaryKey
	 * 指定されたプライマリキーから１件Milestoneを取得する
	 * @param primaryKey プライマリキー
	 * @return Milestone
	 */
	public Milestone getMilestoneByPrimaryKey(int primaryKey) {
		MilestoneDao mileDao = new MilestoneDao();

		Milestone mile = null;

		try {
			mile = mileDao.getRecordByPrimaryKey(primaryKey);
		}
		catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null,e.getErrorCode(),e.getErrorCode(),JOptionPane.ERROR_MESSAGE);
		}

		return mile;
	}

	/**
	 * completeDream
	 * 指定された夢を完了させる。
	 * @param dream 完了させるDream
	 * @return なし
	 */
	public void completeDream(Dream dream) {
		DreamDao dreamDao = new DreamDao();

		// フラグを立てる
		dream.setCompleteFlag(1);
		// The steps share one try block, so if the update or the experience write fails, the later
		// steps and the tweet are skipped. The flag set above stays on the in-memory object either
		// way.
		try {
			// 夢を更新
			dreamDao.updateRecord(dream);
			// パラメータを変更する
			addParameter(dream.getExpValue());
			// TW送信
			String message = makeTwitMessage(dream);
			// sendToTwitter handles its own errors, so a failed post does not undo the update or
			// the experience already added.
			sendToTwitter(message);
		}
		catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * getBelongingDreamID
	 * やるきめがどの夢に属するかを取得する
	 * @param yarukime 対象のやるきめ
	 * @return int 夢ID。途中のどれかが見つからないときは-1
	 */
	public int getBelongingDreamID(Yarukime yarukime){
		// This walks yarukime to milestone to aim to dream through primary key lookups. Each step
		// needs the previous one to be found.
		// やるきめに対応する親マイルストーンを取得
		Milestone milestone = getMilestoneByPrimaryKey(yarukime.getMilestoneID());
		if (milestone == null) {
			return -1;
		}
		// マイルストーンに対応する親の目標を取得
		Aim aim = getAimByPrimaryKey(milestone.getAimID());
		if (aim == null) {
			return -1;
		}
		// 目標に対応する夢を取得
		Dream dream = getDreamByPrimaryKey(aim.getDreamID());
		if (dream == null) {
			return -1;
		}
		// Reached only when all three lookups succeed; each lookup that fails has already shown
		// its own error dialog.
		return dream.getDreamID();
	}

	/**
	 * completeAim
	 * 指定された目標を完了させる。
	 * @param milestone 完了させるミニ目標
	 * @return なし
	 */
	public void completeAim(Milestone milestone) {
		MilestoneDao milestoneDao = new MilestoneDao();

		try {
			AimDao aimDao = new AimDao();
			Aim aim = null;
			// Finds the parent aim by scanning every aim; with no break, the last aim whose ID
			// matches wins.
			List<Aim> aimList = aimDao.getAllRecords();
			for(Aim aimtemp :aimList){
				if(aimtemp.getAimID() == milestone.getAimID()){
					aim = aimtemp;
				}
			}

			// 目標を完了
			aim.setCompleteFlag(1);
			// Written before addParameter, so the aim is marked complete even if the experience
			// update then fails.
			aimDao.updateRecord(aim);
			// パラメータを変更する
			addParameter(aim.getExpValue());
			// TW送信
			String message = makeTwitMessage(aim);
			sendToTwitter(message);

			// 目標に属するデフォルトのミニ目標をコンプするようにする
			List<Milestone> milestoneList = milestoneDao.getAllRecords(aim.getAimID());
			// Milestones under this aim that carry the fixed default name are flagged complete
			// without adding experience or tweeting. When called from completeMilestone, the
			// triggering milestone is rewritten here from a fresh read.
			for (Milestone milestoneTemp : milestoneList) {
				if(milestoneTemp.getName().equals("\u76ee\u6a19\u9054\u6210")){
					// 完了した目標のIDを持つデフォルトのミニ目標なのでこれをコンプする
					milestoneTemp.setCompleteFlag(1);
					milestoneDao.updateRecord(milestoneTemp);
				}
			}
		}
		catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * completeMilestone
	 * 指定されたミニ目標を完了させる。
	 * @param milestone 完了させるミニ目標
	 * @return なし
	 */
	public void completeMilestone(Milestone milestone) {
		MilestoneDao milestoneDao = new MilestoneDao();

		// フラグを立てる
		milestone.setCompleteFlag(1);
		try {
			// ミニ目標を更新
			milestoneDao.updateRecord(milestone);
			// パラメータを変更する
			addParameter(milestone.getExpValue());
			// デフォルトのミニ目標の場合は親目標も完了させる
			if(milestone.getName().equals("\u76ee\u6a19\u9054\u6210")){
				// A default milestone completes its parent aim. Experience is then added twice,
				// milestone first and then aim: with milestone 5 and aim 20, the total rises by
				// 25. Only the aim's tweet is offered, not the milestone's.
				completeAim(milestone);
			}else{
				// TW送信
				String message = makeTwitMessage(milestone);
				sendToTwitter(message);
			}


		}
		catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * deleteDream
	 * 指定された夢を削除する。
	 * @param dream 削除する夢
	 * @return なし
	 */
	public void deleteDream(Dream dream) {
		DreamDao dreamDao = new DreamDao();
		AimDao aimDao = new AimDao();

		// フラグを立てる
		dream.setDeleteFlag(1);
		// Deletion is a soft delete through the flag. If the dream update fails, the aims below
		// are left untouched.
		try {
			// 夢を更新
			dreamDao.updateRecord(dream);
			// 目標列を取得する
			List<Aim> aimList = aimDao.getAllRecords(dream.getDreamID());
			// 目標を削除する
			for (Aim aim : aimList) {
				// Each aim cascades further to its milestones and their yarukime through
				// deleteAim(Aim).
				deleteAim(aim);
			}
		}catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * deleteAim
	 * 指定された目標を削除する。
	 * @param aim 削除する目標
	 * @return なし
	 */
	public void deleteAim(Aim aim) {
		AimDao aimDao = new AimDao();
		MilestoneDao milestoneDao = new MilestoneDao();

		// フラグを立てる
		aim.setDeleteFlag(1);
		try {
			// 目標を更新
			aimDao.updateRecord(aim);
			// マイルストーンを取得する
			List<Milestone> milestoneList = milestoneDao.getAllRecords(aim.getAimID());
			// マイルストーンを削除する
			for (Milestone milestone : milestoneList) {
				deleteMilestone(milestone);
			}
		}catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * deleteAim
	 * 指定されたマイルストーンの親目標を削除する。
	 * @param milestone 親目標を持つマイルストーン
	 * @return なし
	 */
	public void deleteAim(Milestone milestone){
		try{
			AimDao aimDao = new AimDao();
			Aim aim = null;
			// Same last-match scan as completeAim; aim is passed on as the Aim overload.
			List<Aim> aimList = aimDao.getAllRecords();
			for(Aim aimtemp :aimList){
				if(aimtemp.getAimID() == milestone.getAimID()){
					aim = aimtemp;
				}
			}
			// The static type Aim selects deleteAim(Aim), not this Milestone overload.
			deleteAim(aim);
		}catch(AppException e){
			e.printStackTrace();
		}
	}

	/**
	 * deleteMilestone
	 * 指定されたミニ目標を削除する。
	 * @param milestone 削除するミニ目標
	 * @return なし
	 */
	public void deleteMilestone(Milestone milestone) {
		MilestoneDao milestoneDao = new MilestoneDao();
		YarukimeDao yarukimeDao = new YarukimeDao();

		// フラグを立てる
		milestone.setDeleteFlag(1);
		try {
			// ミニ目標を更新
			milestoneDao.updateRecord(milestone);
			// やるきめを取得する
			List<Yarukime> yarukimeList = yarukimeDao.getAllRecords(milestone.getMilestoneID());
			// やるきめを削除する
			for (Yarukime yarukime : yarukimeList) {
				// Yarukime are flagged before the default-name check, so they are deleted even
				// when the parent aim lookup below returns null.
				deleteYarukime(yarukime);
			}
			// デフォルトのミニ目標の場合は親目標も削除する
			if(milestone.getName().equals("\u76ee\u6a19\u9054\u6210")){
				// Deleting a default milestone also deletes its parent aim, which again loads and
				// deletes that aim's milestones.
				Aim aim = getAimByPrimaryKey(milestone.getAimID());
				if(aim != null){
					// 残っている親目標を削除する
					deleteAim(aim);
				}
			}
		}catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * deleteYarukime
	 * 指定されたやるきめを削除する
	 * @param yarukime 削除するやるきめ
	 * @return なし
	 */
	public void deleteYarukime(Yarukime yarukime) {
		YarukimeDao yarukimeDao = new YarukimeDao();

		// The flag is set inside the try, but the assignment itself cannot throw; only the update
		// can.
		try {
			// フラグを立てる
			yarukime.setDeleteFlag(1);
			// やるきめを更新
			yarukimeDao.updateRecord(yarukime);
		}
		catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * getAimFromMileStone
	 * マイルストーンから親目標を取得する
	 * @param milestone マイルストーン
	 * @return Aim
	 */
	public Aim getAimFromMileStone(Milestone milestone){
		Aim aim = null;
		AimDao aimDao = new AimDao();
		try {
			List<Aim> aimList = aimDao.getAllRecords();
			for(Aim aimtemp :aimList){
				if(aimtemp.getAimID() == milestone.getAimID()){
					aim = aimtemp;
					// Unlike the scans in completeAim and deleteAim(Milestone), the first match
					// wins. The result is null if nothing matches or the read fails.
					break;
				}
			}

		} catch (AppException e) {
			e.printStackTrace();
		}
		return aim;
	}

	/**
	 * getAimFromYarukime
	 * やるきめから親目標を取得する
	 * @param yarukime やるきめ
	 * @return Aim
	 */
	public Aim getAimFromYarukime(Yarukime yarukime){
		Aim aim = null;
		MilestoneDao milestoneDao = new MilestoneDao();
		Milestone milestone = null;
		try {
			// Scans every milestone rather than querying by key, stopping at the first ID match.
			List<Milestone> milestoneList = milestoneDao.getAllRecords();
			for(Milestone milestonetemp :milestoneList){
				if(milestonetemp.getMilestoneID() == yarukime.getMilestoneID()){
					milestone = milestonetemp;
					break;
				}
			}

			// Delegates the milestone → aim step so both lookups share the same scan rules.
			aim = getAimFromMileStone(milestone);

		} catch (AppException e) {
			e.printStackTrace();
		}
		return aim;
	}

	/**
	 * completeYarukime
	 * 指定されたやるきめを完了させる。
	 * @param perfectYarukime 完了させるやるきめ
	 * @return なし
	 */
	public void completeYarukime(PerfectYarukime perfectYarukime) {

		try {
			// An ID of 0 marks a repeating yarukime. Its experience is added to all six
			// parameters, and each addParameter call also adds to the total. With an experience
			// value of 10, each parameter rises by 10 and the total by 60, across six separate
			// read-and-write cycles.
			if(perfectYarukime.getYarukime().getYarukimeID() == 0 ){
				// 繰り返しのやるきめなのでrepeat側をコンプリートさせる
				RepeatYarukimeDao repeatYarukimeDao = new RepeatYarukimeDao();

				// フラグを立てる
				perfectYarukime.getRepeatYarukime().setCompleteFlag(1);
				//  繰り返しやるきめを更新
				repeatYarukimeDao.updateRecord(perfectYarukime.getRepeatYarukime());
				// パラメータを変更する
				for(int i=1;i<7;i++){
					// パラメータ1〜6の全てに加算する
					addParameter(i, perfectYarukime.getYarukime().getExpValue());
				}
				// TW送信
				String message = makeTwitMessage(perfectYarukime.getYarukime());
				// This branch sends its tweet before the else branch is reached, so each
				// completion offers exactly one tweet.
				sendToTwitter(message);
			}else{
				// A non-zero ID with no repeat record is a one-time yarukime, so only it gets the
				// completion day. Otherwise the repeat record is flagged and the yarukime row is
				// left as is.
				if(perfectYarukime.getRepeatYarukime() == null){
					// 繰り返しでないやるきめ

					YarukimeDao yarukimeDao = new YarukimeDao();

					// フラグを立てる
					perfectYarukime.getYarukime().setCompleteFlag(1);
					// 取り組んだ日時を格納する
					perfectYarukime.getYarukime().setCompleteDay(AppUtility.getCurrentTime());
					// やるきめを更新
					yarukimeDao.updateRecord(perfectYarukime.getYarukime());
				}else{
					RepeatYarukimeDao repeatYarukimeDao = new RepeatYarukimeDao();

					// フラグを立てる
					perfectYarukime.getRepeatYarukime().setCompleteFlag(1);
					//  繰り返しやるきめを更新
					repeatYarukimeDao.updateRecord(perfectYarukime.getRepeatYarukime());
				}
				// パラメータを変更する
				addParameter(perfectYarukime.getYarukime().getParameterID(), perfectYarukime.getYarukime().getExpValue());
				// TW送信
				String message = makeTwitMessage(perfectYarukime.getYarukime());
				// Both non-repeating paths credit only the yarukime's own parameter ID, plus the
				// total.
				sendToTwitter(message);
			}
		}
		catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * addParameter
	 * 経験値を追加する
	 * @param expValue 追加する経験値
	 * @return なし
	 * @throws AppException 経験値を読めない、または書けないとき
	 */
	private void addParameter(int expValue) throws AppException {
		try {
			UserInfoDao userInfoDao = new UserInfoDao();
			// Reads the first user record fresh on every call, so updates made in between are not
			// overwritten by a stale copy.
			UserInfo userInfo =  userInfoDao.getAllRecords().get(0);
			// 経験値を変更する
			userInfo.setExpValue(userInfo.getExpValue() + expValue);
			userInfoDao.updateRecord(userInfo);
		} catch (AppException e) {
			// 呼び出し元に返し、経験値を得たというツイートをさせない
			throw e;
		}
	}


	/**
	 * addParameter
	 * パラメータを加算する。
	 * @param paraID 	パラメータID
	 * @param expValue	経験値
	 * @return なし
	 * @throws AppException 経験値を読めない、または書けないとき
	 */
	private void addParameter(int paraID, int expValue) throws AppException {
		try{
			UserInfoDao userInfoDao = new UserInfoDao();
			// The total is raised before the switch, so every call adds to it, whatever the
			// parameter ID.
			UserInfo userInfo =  userInfoDao.getAllRecords().get(0);
			// 経験値を変更する
			userInfo.setExpValue(userInfo.getExpValue() + expValue);

			// Each ID from 1 to 6 selects one parameter field. For example, paraID 3 with expValue
			// 4 raises parameter3 by 4 and the total by 4.
			switch (paraID) {
				case 1:
					// パラメータ1
					userInfo.setParameter1(userInfo.getParameter1() + expValue);
					break;
				case 2:
					// パラメータ2
					userInfo.setParameter2(userInfo.getParameter2() + expValue);
					break;
				case 3:
					// パラメータ3
					userInfo.setParameter3(userInfo.getParameter3() + expValue);
					break;
				case 4:
					// パラメータ4
					userInfo.setParameter4(userInfo.getParameter4() + expValue);
					break;
				case 5:
					// パラメータ5
					userInfo.setParameter5(userInfo.getParameter5() + expValue);
					break;
				case 6:
					// パラメータ6
					userInfo.setParameter6(userInfo.getParameter6() + expValue);
					break;
				// An ID outside 1 to 6 still writes the record, with only the total raised.
				default:
					break;
			}
			// 変更したパラメータを更新する
			userInfoDao.updateRecord(userInfo);

		}
		catch(AppException e){
			// 呼び出し元に返し、経験値を得たというツイートをさせない
			throw e;
		}
	}

	/**
	 * makeTwitMessage
	 * ツイート用のメッセージを生成する
	 * @param dream 対象となるDream
	 * @return ツイート
	 */
	private String makeTwitMessage(Dream dream) {
		StringBuilder message = new StringBuilder();
		// The message is fixed text around the name and the experience value, ending with the
		// #jalrenor tag.
		message.append("\u5922\u5b8c\u4e86\uff1a\u300c");
		message.append(dream.getName());
		message.append("\u300d\u3092\u9054\u6210\u3057\u307e\u3057\u305f\u3002\u7d4c\u9a13\u5024");
		message.append(dream.getExpValue());
		message.append("\u30dd\u30a4\u30f3\u30c8\u3092\u7372\u5f97\u3057\u307e\u3057\u305f\u3002#jalrenor");
		return message.toString();
	}

	/**
	 * makeTwitMessage
	 * ツイート用のメッセージを生成する
	 * @param aim 対象となるAim
	 * @return ツイート
	 */
	private String makeTwitMessage(Aim aim) {
		// Same layout as the dream message; only the leading label differs, so all four messages
		// share one suffix and the tag.
		StringBuilder message = new StringBuilder();
		message.append("\u76ee\u6a19\u5b8c\u4e86\uff1a\u300c");
		message.append(aim.getName());
		message.append("\u300d\u3092\u9054\u6210\u3057\u307e\u3057\u305f\u3002\u7d4c\u9a13\u5024");
		message.append(aim.getExpValue());
		message.append("\u30dd\u30a4\u30f3\u30c8\u3092\u7372\u5f97\u3057\u307e\u3057\u305f\u3002#jalrenor");
		return message.toString();
	}

	/**
	 * makeTwitMessage
	 * ツイート用のメッセージを生成する
	 * @param milestone 対象となるMilestone
	 * @return ツイート
	 */
	private String makeTwitMessage(Milestone milestone) {
		StringBuilder message = new StringBuilder();
		message.append("\u30c1\u30a7\u30c3\u30af\u30dd\u30a4\u30f3\u30c8\u5b8c\u4e86\uff1a\u300c");
		message.append(milestone.getName());
		message.append("\u300d\u3092\u9054\u6210\u3057\u307e\u3057\u305f\u3002\u7d4c\u9a13\u5024");
		message.append(milestone.getExpValue());
		message.append("\u30dd\u30a4\u30f3\u30c8\u3092\u7372\u5f97\u3057\u307e\u3057\u305f\u3002#jalrenor");
		return message.toString();
	}

	/**
	 * makeTwitMessage
	 * ツイート用のメッセージを生成する
	 * @param yarukime 対象となるYarukime
	 * @return ツイート
	 */
	private String makeTwitMessage(Yarukime yarukime) {
		StringBuilder message = new StringBuilder();
		message.append("\u3084\u308b\u304d\u3081\u5b8c\u4e86\uff1a\u300c");
		message.append(yarukime.getName());
		message.append("\u300d\u3092\u9054\u6210\u3057\u307e\u3057\u305f\u3002\u7d4c\u9a13\u5024");
		message.append(yarukime.getExpValue());
		message.append("\u30dd\u30a4\u30f3\u30c8\u3092\u7372\u5f97\u3057\u307e\u3057\u305f\u3002#jalrenor");
		return message.toString();
	}

	/**
	 * sendToTwitter
	 * Twitterにツイートの送信を行う。
	 * @param message ツイート文字列
	 * @return なし
	 */
	private void sendToTwitter(String message) {
		UserInfoDao userInfoDao = new UserInfoDao();

		try {
			// Login data is read from the first user record at send time, so changes made in the
			// settings apply at once.
			UserInfo userInfo =  userInfoDao.getAllRecords().get(0);
			// TW送信
			if ((userInfo.getTwitterID().equals("") == false) && (userInfo.getTwitterPass().equals("") == false)) {
				// ログイン情報があるならダイアログ
				int selection = JOptionPane.showConfirmDialog(null, "\u30c4\u30a4\u30fc\u30c8\u3059\u308b\uff1f", "\u8cea\u554f\u3067\u3059", JOptionPane.YES_NO_OPTION);
				// Posting happens only on an explicit Yes; No or closing the dialog sends nothing
				// and shows no message.
				if(selection == JOptionPane.YES_OPTION){

					// Uses twitter4j's ID-and-password constructor with the stored values.
					Twitter twitter = new Twitter(userInfo.getTwitterID(), userInfo.getTwitterPass());
					// Checking the credentials first means a login failure raises TwitterException
					// before any status is posted, leading to the warning dialog below.
					twitter.verifyCredentials();
					twitter.updateStatus(message);
				}

			}
		}
		catch (AppException e) {
			e.printStackTrace();
		}
		catch (TwitterException e) {
			e.printStackTrace();
			// Only a Twitter failure reaches the user as a warning dialog; a failed user record
			// read is printed silently.
			JOptionPane.showMessageDialog(null,"\u30c4\u30a4\u30fc\u30c8\u3067\u304d\u306a\u304b\u3063\u305f\u3088","\u30c4\u30a4\u30fc\u30c8\u30a8\u30e9\u30fc",JOptionPane.WARNING_MESSAGE);
		}
	}
}
