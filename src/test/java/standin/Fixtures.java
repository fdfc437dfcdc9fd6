package standin;


/**
 * State put into the stand-ins before a test, as an earlier use of the app would have left it.
 */
public class Fixtures {
    public static void user(CloudServer cloud, String phone, String password) {
        synchronized (cloud) {
            CloudServer.User u = new CloudServer.User();
            u.uid = cloud.newId();
            u.username = phone;
            u.password = password;
            u.token = "";
            u.bind_mobile = phone;
            u.full_name = phone;
            u.pm_house_id = cloud.newId();
            cloud.state.users.add(u);
        }
    }
}
