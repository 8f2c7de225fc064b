/*
 * Boots the application in a fixed order: look and feel, database, stored user records, then a
 * frame showing the login view. A single catch covers the whole sequence and ends the process on
 * any failure.
 */
package jalrenor.main;

import jalrenor.db.DBConnection;
import jalrenor.db.UserInfoDao;
import jalrenor.model.UserInfo;
import jalrenor.view.common.AppLookAndFeelUtility;
import jalrenor.view.controller.FrameViewController;
import jalrenor.view.controller.LoginViewController;

import java.util.List;

public final class AppStarter {
    private AppStarter() {
    }

    /**
     * Opens the database before any DAO use, then shows the login view; any exception during
     * startup prints 256 and its stack trace and ends the process with status 1.
     */
    static void start(final String[] args) {
        try {
            AppLookAndFeelUtility.set();

            DBConnection.getInstance().open();
            final UserInfoDao userInfoDao = new UserInfoDao();
            final List<UserInfo> userInfoList = userInfoDao.getAllRecords();
            // Only the first record is used; an empty list makes get(0) throw
            // IndexOutOfBoundsException, which the catch turns into exit status 1.
            final UserInfo userInfo = userInfoList.get(0);

            final FrameViewController controller = new FrameViewController();
            boolean firstBoot = false;
            if (userInfo.getPassword().equals("")) {
                firstBoot = true;
            }
            final LoginViewController loginViewController = new LoginViewController(controller, firstBoot);
            // Setting the panel before setVisible means the frame first appears already holding
            // the login view.
            controller.setPanel(loginViewController);
            controller.setVisible(true);
        } catch (final Exception e) {
            System.err.println(256);
            e.printStackTrace();
            exit(1);
        }
    }

    /**
     * Public wrapper over System.exit, also used by the startup catch.
     */
    public static void exit(final int status) {
        System.exit(status);
    }
}
