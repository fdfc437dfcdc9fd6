package standin;

import java.util.List;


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

    /** The gateway stand-in bound to the account's house, with no other house holding it. */
    public static String gateway(CloudServer cloud, String phone) {
        synchronized (cloud) {
            CloudServer.User u = CloudServer.find(cloud.state.users, x -> x.username.equals(phone));
            freeGateway(cloud);
            CloudServer.Gateway g = new CloudServer.Gateway();
            g.id = cloud.newId();
            g.mac = DeviceServer.MAC;
            g.device_name = "网关";
            g.pm_house_id = u.pm_house_id;
            cloud.state.gateways.add(g);
            return g.id;
        }
    }

    /** The account's gateway as another one, with that mac. */
    public static void gatewayMac(CloudServer cloud, String phone, String mac) {
        synchronized (cloud) {
            CloudServer.User u = CloudServer.find(cloud.state.users, x -> x.username.equals(phone));
            CloudServer.find(cloud.state.gateways, x -> x.pm_house_id.equals(u.pm_house_id)).mac = mac;
        }
    }

    public static void freeGateway(CloudServer cloud) {
        synchronized (cloud) {
            for (CloudServer.Gateway g : new java.util.ArrayList<>(cloud.state.gateways)) {
                if (g.mac.equals(DeviceServer.MAC)) {
                    cloud.state.gateways.remove(g);
                    cloud.state.devices.removeIf(d -> d.pm_gateway_device_id.equals(g.id));
                }
            }
        }
    }

    /** A device under the account's gateway: a lock (11) by its mac, or a peephole (240) by its SN. */
    public static String device(CloudServer cloud, String phone, String mac, int type, String name) {
        synchronized (cloud) {
            CloudServer.User u = CloudServer.find(cloud.state.users, x -> x.username.equals(phone));
            CloudServer.Gateway g = CloudServer.find(cloud.state.gateways, x -> x.pm_house_id.equals(u.pm_house_id));
            CloudServer.Device d = new CloudServer.Device();
            d.id = cloud.newId();
            d.mac = mac;
            d.device_type = type;
            d.device_name = name;
            d.key_name = name;
            d.pm_house_id = u.pm_house_id;
            d.pm_gateway_device_id = g.id;
            cloud.state.devices.add(d);
            return d.id;
        }
    }

    /**
     * A peephole with a new serial, set up on the home Wi-Fi as provisioning leaves it: known to the
     * device server, and at the cloud bound to the lock with that mac, or standalone (type 240,
     * named "猫眼") when the mac is null. Gives its serial.
     */
    public static String peephole(CloudServer cloud, String phone, String lockMac) {
        synchronized (cloud) {
            CloudServer.Equipment e = new CloudServer.Equipment();
            e.sn = String.format("IBEL2693%012X", (long) (Math.random() * 0xFFFFFFFFFFFFL));
            e.initString = "IBELL:" + e.sn.substring(8);
            e.did = "IBL-" + e.sn;
            e.version = "V1.2.0";
            cloud.state.equipment.add(e);
            if (lockMac == null) {
                device(cloud, phone, e.sn, 240, "猫眼");
            }
            CloudServer.Device d = CloudServer.find(cloud.state.devices, x -> x.mac.equals(lockMac == null ? e.sn : lockMac));
            d.peepholesn = e.sn;
            d.devInitString = e.initString;
            d.devdid = e.did;
            return e.sn;
        }
    }

    /** A capture the peephole reported, as the device server keeps it. */
    public static void capture(CloudServer cloud, String sn, String time) {
        synchronized (cloud) {
            CloudServer.Capture c = new CloudServer.Capture();
            c.device_mac = sn;
            c.content = "访客拍照";
            c.ctime = time;
            c.cateye_img = "none.bmp";
            cloud.state.captures.add(c);
        }
    }

    /** The macs (SNs of peepholes) of the account's devices, as the cloud keeps them. */
    public static List<String> devices(CloudServer cloud, String phone) {
        synchronized (cloud) {
            CloudServer.User u = CloudServer.find(cloud.state.users, x -> x.username.equals(phone));
            List<String> list = new java.util.ArrayList<>();
            for (CloudServer.Device d : cloud.state.devices) {
                if (d.pm_house_id.equals(u.pm_house_id)) list.add(d.mac);
            }
            return list;
        }
    }

    /** The mac of the gateway bound to the account's house, or null. */
    public static String boundGateway(CloudServer cloud, String phone) {
        synchronized (cloud) {
            CloudServer.User u = CloudServer.find(cloud.state.users, x -> x.username.equals(phone));
            CloudServer.Gateway g = CloudServer.find(cloud.state.gateways, x -> x.pm_house_id.equals(u.pm_house_id));
            return g == null ? null : g.mac;
        }
    }

    public static void notice(CloudServer cloud, String mac, String content) {
        synchronized (cloud) {
            CloudServer.Notice n = new CloudServer.Notice();
            n.device_mac = mac;
            n.content = content;
            n.ctime = System.currentTimeMillis() / 1000;
            cloud.state.notices.add(n);
        }
    }

    public static void removeDevice(CloudServer cloud, String phone, String mac) {
        synchronized (cloud) {
            cloud.state.devices.removeIf(d -> d.mac.equals(mac));
        }
    }

    public static String deviceName(CloudServer cloud, String phone, String mac) {
        synchronized (cloud) {
            return CloudServer.find(cloud.state.devices, d -> d.mac.equals(mac)).key_name;
        }
    }

    /** The type and DID of a device as the cloud keeps them, as "type:did". */
    public static String deviceTypeAndDid(CloudServer cloud, String mac) {
        synchronized (cloud) {
            CloudServer.Device d = CloudServer.find(cloud.state.devices, x -> x.mac.equals(mac));
            return d.device_type + ":" + d.devdid;
        }
    }

    /** The push channels the account's phone reported: channel to token, and "push_type". */
    public static java.util.Map<String, String> push(CloudServer cloud, String phone) {
        synchronized (cloud) {
            return new java.util.TreeMap<>(CloudServer.find(cloud.state.users, x -> x.username.equals(phone)).push);
        }
    }

    /** A field of the account as the cloud keeps it; null when there is no such account. */
    public static String profile(CloudServer cloud, String phone, String field) {
        synchronized (cloud) {
            CloudServer.User u = CloudServer.find(cloud.state.users, x -> x.username.equals(phone));
            try {
                return u == null ? null : (String) CloudServer.User.class.getDeclaredField(field).get(u);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(field);
            }
        }
    }
}
