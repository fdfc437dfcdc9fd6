/*
 * Stand-in for the app's cloud server: the account paths. See CloudServer.
 */
package standin;

import static standin.CloudServer.data;
import static standin.CloudServer.find;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AccountRoutes {

    static void add(CloudServer s) {
        // The code goes to the phone by SMS only; the server checks it where it is used.
        s.route("new/user/send_vcode", false, r -> {
            s.newCode(r.get("bind_mobile"));
            return null;
        });
        s.route("new/user/new_user", false, r -> {
            String phone = r.get("username");
            if (user(s, phone) != null) {
                throw new CloudServer.Refused(400004, "该手机号已注册");
            }
            if (!r.get("password").equals(r.get("qrpassword"))) {
                throw new CloudServer.Refused(400009, "两次密码不一致");
            }
            s.checkCode(phone, r.get("vcode"));
            CloudServer.User u = newUser(s, phone, r.get("password"));
            u.bind_mobile = phone;
            u.full_name = phone;
            u.pm_house_id = s.newId();
            s.state.users.add(u);
            return null;
        });
        s.route("new/user/login", false, r -> {
            CloudServer.User u = user(s, r.get("username"));
            if (u == null) {
                throw new CloudServer.Refused(400003, "用户不存在");
            }
            if (!u.password.equals(r.get("password"))) {
                throw new CloudServer.Refused(400002, "密码错误");
            }
            // A new login ends the session of any other phone on this account.
            u.token = s.newToken();
            return data(view(u));
        });
        s.route("new/user/reset_pwd", false, r -> {
            CloudServer.User u = user(s, r.get("username"));
            if (u == null) {
                throw new CloudServer.Refused(400003, "用户不存在");
            }
            if (!r.get("password").equals(r.get("repassword"))) {
                throw new CloudServer.Refused(400009, "两次密码不一致");
            }
            s.checkCode(u.bind_mobile, r.get("vcode"));
            u.password = r.get("password");
            return null;
        });
        s.route("new/user/valid_user", false, r -> {
            if (user(s, r.get("username")) == null) {
                throw new CloudServer.Refused(400003, "用户不存在");
            }
            return null;
        });
        s.route("new/user/change_pwd", true, r -> {
            s.checkCode(r.user.bind_mobile, r.get("vcode"));
            r.user.password = r.get("password");
            return null;
        });
        s.route("new/user/get_user_info", true, r -> {
            Map<String, Object> v = view(r.user);
            v.remove("token");
            return data(v);
        });
        s.route("new/user/polling", true, r -> null);
        s.route("new/user/set_user_info", true, r -> {
            r.user.bind_mobile = r.p.getOrDefault("bind_mobile", r.user.bind_mobile);
            r.user.full_name = r.p.getOrDefault("full_name", r.user.full_name);
            r.user.sex = r.p.getOrDefault("sex", r.user.sex);
            r.user.job = r.p.getOrDefault("job", r.user.job);
            r.user.email = r.p.getOrDefault("email", r.user.email);
            r.user.birthday = r.p.getOrDefault("birthday", r.user.birthday);
            byte[] avatar = r.files.get("avatar");
            if (avatar != null) {
                String name = "avatar_" + r.user.uid + "_" + System.currentTimeMillis() + ".png";
                try {
                    Files.write(new File(s.uploads, name).toPath(), avatar);
                } catch (IOException e) {
                    throw new CloudServer.Refused(500, "头像保存失败");
                }
                r.user.avatar = s.base + "uploads/" + name;
            }
            return null;
        });
        s.route("new/user/get_member", true, r -> {
            String main = "0".equals(r.user.pid) ? r.user.uid : r.user.pid;
            List<Map<String, Object>> list = new ArrayList<>();
            for (CloudServer.User u : s.state.users) {
                if (u.uid.equals(main) || u.pid.equals(main)) {
                    list.add(view(u));
                }
            }
            return data(list);
        });
        s.route("new/user/add_member", true, r -> {
            mainOnly(r);
            int n = 1;
            while (user(s, r.user.username + "_" + n) != null) n++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("username", r.user.username + "_" + n);
            return m;
        });
        s.route("new/user/save_member", true, r -> {
            mainOnly(r);
            String username = CloudServer.decrypt(r.get("username"));
            if (user(s, username) != null) {
                throw new CloudServer.Refused(400004, "该账号已存在");
            }
            CloudServer.User u = newUser(s, username, CloudServer.decrypt(r.get("password")));
            u.pid = r.user.uid;
            u.identity_type = "2";
            u.full_name = r.get("full_name");
            u.sex = r.get("sex");
            u.bind_mobile = r.user.bind_mobile;
            u.pm_house_id = r.user.pm_house_id;
            s.state.users.add(u);
            return null;
        });
        s.route("new/user/delete_member", true, r -> {
            mainOnly(r);
            CloudServer.User u = find(s.state.users, x -> x.uid.equals(r.p.get("member_id")) && x.pid.equals(r.user.uid));
            if (u == null) {
                throw new CloudServer.Refused(400010, "家庭成员不存在");
            }
            s.state.users.remove(u);
            return null;
        });
    }

    private static void mainOnly(CloudServer.Req r) throws CloudServer.Refused {
        if (!"1".equals(r.user.identity_type)) {
            throw new CloudServer.Refused(400012, "只有主账号可以管理家庭成员");
        }
    }

    private static CloudServer.User user(CloudServer s, String username) {
        return find(s.state.users, u -> u.username.equals(username));
    }

    private static CloudServer.User newUser(CloudServer s, String username, String password) {
        CloudServer.User u = new CloudServer.User();
        u.uid = s.newId();
        u.username = username;
        u.password = password;
        u.token = "";
        return u;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> view(Object o) {
        Map<String, Object> m = CloudServer.gson.fromJson(CloudServer.gson.toJson(o), LinkedHashMap.class);
        m.remove("password");
        m.remove("push");
        return m;
    }
}
