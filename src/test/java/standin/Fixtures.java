package standin;


/**
 * State put into the stand-ins before a test, as an earlier use of the app would have left it.
 */
public class Fixtures {
    /** An account as registered; its token is "t" and its uid. */
    public static CloudServer.User user(CloudServer cloud, String phone, String password) {
        synchronized (cloud) {
            CloudServer.User u = new CloudServer.User();
            u.uid = cloud.newId();
            u.username = phone;
            u.password = password;
            u.token = "t" + u.uid;
            u.bind_mobile = phone;
            u.full_name = phone;
            u.pm_house_id = cloud.newId();
            cloud.state.users.add(u);
            return u;
        }
    }

    /** The account stored on the phone as if it had logged in. */
    public static com.pritaro.romancesteward.Greendao.entity.User loggedIn(CloudServer cloud, String phone) {
        CloudServer.User u = CloudServer.find(cloud.state.users, x -> x.username.equals(phone));
        com.pritaro.romancesteward.Greendao.entity.User user = new com.pritaro.romancesteward.Greendao.entity.User();
        user.type = 1;
        user.account = phone;
        user.uid = u.uid;
        user.token = u.token;
        user.pid = u.pid;
        user.identity_type = u.identity_type;
        user.pm_house_id = u.pm_house_id;
        user.community_id = u.community_id;
        user.full_name = u.full_name;
        user.bind_mobile = u.bind_mobile;
        com.pritaro.romancesteward.Greendao.util.UserDatabaseUtil.saveUser(user);
        com.pritaro.romancesteward.MyApplication.getInstance().setCurrentUser(user);
        return user;
    }

    public static String token(CloudServer cloud, String phone) {
        return CloudServer.find(cloud.state.users, u -> u.username.equals(phone)).token;
    }
}
