/*
 * Mediates between the UI and the DAOs for a hierarchy in which aims are listed by dream ID,
 * milestones by aim ID and Yarukime by milestone ID. Each public method except getQuestion wraps
 * its DAO calls the same way: on AppException it prints the stack trace, shows a modal error
 * dialog, and returns a default (null, -1 or 0) instead of throwing. addAim also stores a
 * milestone for the new aim. The seed-index methods scan names, including deleted records, to find
 * the highest numbered default name. registerRepeatYarukime expands a repeat rule into one dated
 * record per occurrence.
 */
package jalrenor.controller;

import jalrenor.common.AppCode;
import jalrenor.common.AppException;
import jalrenor.common.AppUtility;
import jalrenor.db.AimDao;
import jalrenor.db.DreamDao;
import jalrenor.db.MilestoneDao;
import jalrenor.db.ParameterDao;
import jalrenor.db.RepeatYarukimeDao;
import jalrenor.db.UserInfoDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.Aim;
import jalrenor.model.Dream;
import jalrenor.model.Milestone;
import jalrenor.model.Parameter;
import jalrenor.model.RepeatYarukime;
import jalrenor.model.UserInfo;
import jalrenor.model.Yarukime;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Holds its own DAO instances, created with each controller and shared by all its methods; the
 * repeat DAO is instead created per call in registerRepeatYarukime.
 */
public class TopdownController {
	/**
	 * Name given to the milestone that addAim creates alongside every aim.
	 */
	private static final String AIM_COMPLETE = "目標達成";

	/**
	 * Package-private and built at construction, so every TopdownController has its own set of
	 * DAOs.
	 */
	DreamDao dreamDao = new DreamDao();
	AimDao aimDao = new AimDao();
	MilestoneDao milestoneDao = new MilestoneDao();
	YarukimeDao yarukimeDao = new YarukimeDao();
	ParameterDao parameterDao = new ParameterDao();
	UserInfoDao userInfoDao = new UserInfoDao();

	/**
	 * Insert and update methods return nothing, so a failure reaches the user only through the
	 * dialog and the caller continues as if it succeeded.
	 */
	public void addDream(Dream dream) {
		try {
			this.dreamDao.addRecord(dream);
		} catch (AppException e) {
			e.printStackTrace();
			// The error code is used as both the message and the title; a null parent lets Swing
			// place the dialog on its default frame.
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Stores the aim first and then a milestone named AIM_COMPLETE that copies its ID, deadline,
	 * delete flag, complete flag and exp value. If the aim insert throws, the milestone step is
	 * skipped; the aim insert is not undone here if the milestone insert throws.
	 */
	public void addAim(Aim aim) {
		try {
			this.aimDao.addRecord(aim);
			// The next milestone ID is the current maximum plus one, read just before the insert;
			// for example a maximum of 12 gives 13.
			int nextID = this.milestoneDao.getMaxID() + 1;
			Milestone milestone = new Milestone(nextID, aim.getAimID(), AIM_COMPLETE, aim.getDeadline(), aim.getDeleteFlag(),
					aim.getCompleteFlag(), aim.getExpValue());
			this.milestoneDao.addRecord(milestone);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Single DAO call with the shared error handling; nothing is validated here.
	 */
	public void addMilestone(Milestone milestone) {
		try {
			this.milestoneDao.addRecord(milestone);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
	}

	public void addYarukime(Yarukime yarukime) {
		try {
			this.yarukimeDao.addRecord(yarukime);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Updates pass the whole object to the DAO; which record changes is decided there.
	 */
	public void updateDream(Dream dream) {
		try {
			this.dreamDao.updateRecord(dream);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
	}

	public void updateAim(Aim aim) {
		try {
			this.aimDao.updateRecord(aim);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
	}

	public void updateMilestone(Milestone milestone) {
		try {
			this.milestoneDao.updateRecord(milestone);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
	}

	public void updateYarukime(Yarukime yarukime) {
		try {
			this.yarukimeDao.updateRecord(yarukime);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * List getters return null, not an empty list, when the DAO throws, so callers must check for
	 * null before iterating.
	 */
	public List<Dream> getDreamList() {
		List<Dream> dreamList = null;
		try {
			dreamList = this.dreamDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return dreamList;
	}

	public List<Aim> getAimList() {
		List<Aim> aimList = null;
		try {
			aimList = this.aimDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return aimList;
	}

	public List<Milestone> getMilestoneList() {
		List<Milestone> milestoneList = null;
		try {
			milestoneList = this.milestoneDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return milestoneList;
	}

	public List<Yarukime> getYarukimeList() {
		List<Yarukime> yarukimeList = null;
		try {
			yarukimeList = this.yarukimeDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return yarukimeList;
	}

	/**
	 * Same contract as the other list getters: null on failure.
	 */
	public List<Parameter> getParameterList() {
		List<Parameter> parameterList = null;
		try {
			parameterList = this.parameterDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return parameterList;
	}

	/**
	 * Returns null on failure, and also whatever the DAO returns when no row matches.
	 */
	public Dream getDreamByPrimaryKey(int dreamID) {
		Dream dream = null;
		try {
			dream = this.dreamDao.getRecordByPrimaryKey(dreamID);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return dream;
	}

	public Aim getAimByPrimaryKey(int aimID) {
		Aim aim = null;
		try {
			aim = this.aimDao.getRecordByPrimaryKey(aimID);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return aim;
	}

	public Milestone getMilestoneByPrimaryKey(int milestoneID) {
		Milestone milestone = null;
		try {
			milestone = this.milestoneDao.getRecordByPrimaryKey(milestoneID);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return milestone;
	}

	/**
	 * Fetches by parameter ID as a list and takes its first element. An empty list makes get(0)
	 * throw IndexOutOfBoundsException, which is not an AppException and so leaves this method
	 * uncaught.
	 */
	public Parameter getParameterByPrimaryKey(int parameterID) {
		List<Parameter> parameterList = null;
		Parameter parameter = null;
		try {
			parameterList = this.parameterDao.getRecordByParamID(parameterID);
			parameter = parameterList.get(0);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return parameter;
	}

	/**
	 * Overload scoped to one dream; the no-argument form returns all aims.
	 */
	public List<Aim> getAimList(int dreamID) {
		List<Aim> aimList = null;
		try {
			aimList = this.aimDao.getAllRecords(dreamID);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return aimList;
	}

	/**
	 * Overload scoped to one milestone.
	 */
	public List<Yarukime> getYarukimeList(int milestoneID) {
		List<Yarukime> yarukimeList = null;
		try {
			yarukimeList = this.yarukimeDao.getAllRecords(milestoneID);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return yarukimeList;
	}

	/**
	 * Overload scoped to one aim, so it includes the AIM_COMPLETE milestone that addAim stores.
	 */
	public List<Milestone> getMilestoneList(int aimID) {
		List<Milestone> milestoneList = null;
		try {
			milestoneList = this.milestoneDao.getAllRecords(aimID);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return milestoneList;
	}

	/**
	 * Name lookups for aims, milestones and Yarukime are scoped by their parent ID, so the same
	 * name may exist under different parents.
	 */
	public Dream getDreamByName(String name) {
		Dream dream = null;
		try {
			dream = this.dreamDao.getRecordByName(name);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return dream;
	}

	public Aim getAimByName(int dreamID, String name) {
		Aim aim = null;
		try {
			aim = this.aimDao.getRecordByName(dreamID, name);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return aim;
	}

	public Milestone getMilestoneByName(int aimID, String name) {
		Milestone milestone = null;
		try {
			milestone = this.milestoneDao.getRecordByName(aimID, name);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return milestone;
	}

	public Yarukime getYarukimeByName(int milestoneID, String name) {
		Yarukime yarukime = null;
		try {
			yarukime = this.yarukimeDao.getRecordByName(milestoneID, name);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return yarukime;
	}

	/**
	 * Returns -1 when the DAO throws, so a caller computing max plus one would get 0.
	 */
	public int getMaxDreamID() {
		int maxID = -1;
		try {
			maxID = this.dreamDao.getMaxID();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return maxID;
	}

	public int getMaxAimID() {
		int maxID = -1;
		try {
			maxID = this.aimDao.getMaxID();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return maxID;
	}

	public int getMaxMilestoneID() {
		int maxID = -1;
		try {
			maxID = this.milestoneDao.getMaxID();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return maxID;
	}

	public int getMaxYarukimeID() {
		int maxID = -1;
		try {
			maxID = this.yarukimeDao.getMaxID();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return maxID;
	}

	/**
	 * Scans dreams including deleted ones, so a number used by a deleted dream still counts. Only
	 * names that are exactly the prefix followed by digits match; substring(3) drops the
	 * three-character prefix, so "夢の種12" gives 12. Returns 0 when nothing matches or the DAO
	 * throws.
	 */
	public int getMaxDreamSeedIndex() {
		int maxIndex = 0;
		try {
			List<Dream> dreamList = this.dreamDao.getAllAndDeletedRecords();
			for (Dream dream : dreamList) {
				String name = dream.getName();
				if (name.matches("^夢の種[0-9]+$")) {
					// A digit run too large for int makes parseInt throw NumberFormatException,
					// which the catch below does not handle.
					int tmpIndex = Integer.parseInt(name.substring(3));
					if (tmpIndex > maxIndex) {
						maxIndex = tmpIndex;
					}
				}
			}
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return maxIndex;
	}

	/**
	 * Same scan for the aims of one dream; the prefix has four characters, so "目標の種7" gives 7.
	 */
	public int getMaxAimSeedIndex(int dreamID) {
		int maxIndex = 0;
		try {
			List<Aim> aimList = this.aimDao.getAllAndDeletedRecords(dreamID);
			for (Aim aim : aimList) {
				String name = aim.getName();
				if (name.matches("^目標の種[0-9]+$")) {
					int tmpIndex = Integer.parseInt(name.substring(4));
					if (tmpIndex > maxIndex) {
						maxIndex = tmpIndex;
					}
				}
			}
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return maxIndex;
	}

	/**
	 * Same scan for the milestones of one aim; the prefix has ten characters, hence substring(10).
	 */
	public int getMaxCheckPointSeedIndex(int aimID) {
		int maxIndex = 0;
		try {
			List<Milestone> milestoneList = this.milestoneDao.getAllAndDeletedRecords(aimID);
			for (Milestone milestone : milestoneList) {
				String name = milestone.getName();
				if (name.matches("^チェックポイントの種[0-9]+$")) {
					int tmpIndex = Integer.parseInt(name.substring(10));
					if (tmpIndex > maxIndex) {
						maxIndex = tmpIndex;
					}
				}
			}
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		return maxIndex;
	}

	/**
	 * Creates one repeat record per date from today through the given deadline inclusive. A
	 * frequency of 1 steps one day at a time and a frequency of 2 steps seven days; any other
	 * frequency does not repeat, so nothing is stored. Each record is stored with parent ID
	 * parentYarukimeID and a trailing value of 0.
	 */
	public void registerRepeatYarukime(int parentYarukimeID, int deadlineYear, int deadlineMonth, int deadlineDay,
			int frequency) {
		int interval = 0;
		if (frequency == 1) {
			interval = 1;
		} else if (frequency == 2) {
			interval = 7;
		} else {
			// Any frequency other than 1 or 2 leaves before the DAO is created, so nothing is read
			// or written.
			return;
		}

		Calendar tempCalendar = Calendar.getInstance();

		// The month is set to deadlineMonth - 1 because Calendar months start at 0. For example, a
		// deadlineMonth of 2 (February) is set as 1. Only year, month and day are set, so the time
		// of day comes from getInstance(), taken after tempCalendar's.
		Calendar deadlineCalendar = Calendar.getInstance();
		deadlineCalendar.set(deadlineYear, deadlineMonth - 1, deadlineDay);

		RepeatYarukimeDao repeatYarukimeDao = new RepeatYarukimeDao();
		try {
			// The deadline's time of day is no earlier than tempCalendar's, which moves forward in
			// whole days. This makes the deadline day (and a deadline of today) compare as equal
			// or later, so it is included.
			while (tempCalendar.compareTo(deadlineCalendar) <= 0) {
				// The maximum is re-read on each pass because each addRecord raises it, giving
				// consecutive IDs; with a maximum of 40 and three dates the new IDs are 41, 42 and
				// 43. For example, with today the 10th, a deadline of the 20th and frequency 2,
				// records are dated the 10th and 17th, then the 24th ends the loop.
				int maxID = repeatYarukimeDao.getMaxID();

				String year = String.valueOf(tempCalendar.get(Calendar.YEAR));
				// Calendar months start at 0, so one is added back; February is read as 1 and
				// stored as "2".
				String month = String.valueOf(tempCalendar.get(Calendar.MONTH) + 1);
				String day = String.valueOf(tempCalendar.get(Calendar.DAY_OF_MONTH));
				String deadline = AppUtility.combineDate(year, month, day);

				repeatYarukimeDao.addRecord(
						new RepeatYarukime(maxID + 1, parentYarukimeID, deadline, 0));

				// Adding to DAY_OF_MONTH rolls over month and year ends, so the 28th of January
				// plus 7 days becomes the 4th of February.
				tempCalendar.add(Calendar.DAY_OF_MONTH, interval);
			}
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Returns every line of the file in order, without line terminators; an empty file gives an
	 * empty list. Unlike the other methods, it rethrows: any IOException, including a missing
	 * file, is wrapped in an AppException with USER_INFO_FILE_ERROR, and try-with-resources closes
	 * the reader in every case.
	 */
	public List<String> getQuestion(String questionFilePath) throws AppException {
		String line;
		List<String> elem = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new FileReader(questionFilePath))) {
			while ((line = reader.readLine()) != null) {
				elem.add(line);
			}
		} catch (IOException e) {
			throw new AppException(AppCode.USER_INFO_FILE_ERROR, e);
		}
		return elem;
	}

	/**
	 * Reads the avatar type from the first user info record only. Returns null when the DAO
	 * throws; an empty record list makes get(0) throw IndexOutOfBoundsException, which is not
	 * caught here.
	 */
	public String getAvatarType() {
		String avatarType = null;
		try {
			List<UserInfo> userInfoList = this.userInfoDao.getAllRecords();
			avatarType = userInfoList.get(0).getAvatarType();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}

		return avatarType;
	}

}
