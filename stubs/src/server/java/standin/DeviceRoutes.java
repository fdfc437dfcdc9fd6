/*
 * Stand-in for the app's cloud server: the gateway, device, lock and peephole paths. See
 * CloudServer.
 */
package standin;

import static standin.CloudServer.data;
import static standin.CloudServer.find;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DeviceRoutes {

    static void add(CloudServer s) {
        s.route("gateway_device/get_device", true, r -> {
            List<CloudServer.Gateway> list = new ArrayList<>();
            for (CloudServer.Gateway g : s.state.gateways) {
                if (g.pm_house_id.equals(r.user.pm_house_id)) list.add(g);
            }
            if (list.isEmpty()) {
                throw new CloudServer.Refused(400011, "未绑定网关");
            }
            return data(list);
        });
        s.route("gateway_device/add_update_device", true, r -> {
            String mac = r.get("mac");
            if (find(s.state.gateways, g -> g.mac.equalsIgnoreCase(mac)) != null) {
                throw new CloudServer.Refused(40014, "该网关已被绑定");
            }
            CloudServer.Gateway g = new CloudServer.Gateway();
            g.id = s.newId();
            g.mac = mac;
            g.device_name = r.get("device_name");
            g.pm_house_id = r.get("pm_house_id");
            s.state.gateways.add(g);
            return null;
        });
        s.route("device_category/delete_all_device", true, r -> {
            CloudServer.Gateway g = gateway(s, r);
            s.state.gateways.remove(g);
            s.state.devices.removeIf(d -> d.pm_gateway_device_id.equals(g.id));
            return null;
        });
        s.route("device_category/get_all_device", true, r -> {
            CloudServer.Gateway g = gateway(s, r);
            boolean locks = "8".equals(r.get("device_category"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (CloudServer.Device d : s.state.devices) {
                if (d.pm_gateway_device_id.equals(g.id) && (d.device_type == 11) == locks) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", d.id);
                    m.put("device_type", d.device_type);
                    m.put("device_name", d.key_name);
                    m.put("devSN", d.mac);
                    m.put("devInitString", d.devInitString);
                    m.put("devdid", d.devdid);
                    m.put("pm_house_id", d.pm_house_id);
                    m.put("pm_gateway_device_id", d.pm_gateway_device_id);
                    list.add(m);
                }
            }
            Map<String, Object> all = new LinkedHashMap<>();
            all.put("ho_lock_device", locks ? list : new ArrayList<>());
            all.put("ho_peep_hole", locks ? new ArrayList<>() : list);
            return data(all);
        });
        s.route("device_category/search_all_device", true, r -> {
            CloudServer.Gateway g = gateway(s, r);
            String mac = r.get("device_mac");
            if (find(s.state.devices, d -> d.mac.equalsIgnoreCase(mac)) != null) {
                throw new CloudServer.Refused(40014, "设备已添加");
            }
            CloudServer.Device d = new CloudServer.Device();
            d.id = s.newId();
            d.mac = mac;
            d.device_type = Integer.parseInt(r.get("device_type"));
            d.device_name = r.get("device_name");
            d.key_name = d.device_name;
            d.pm_house_id = g.pm_house_id;
            d.pm_gateway_device_id = g.id;
            s.state.devices.add(d);
            return null;
        });
        s.route("gateway_device/del_sub_device", true, r -> {
            CloudServer.Device d = device(s, r, x -> x.mac.equalsIgnoreCase(r.p.get("device_mac")));
            s.state.devices.remove(d);
            s.state.lockUsers.removeIf(u -> u.sub_device_mac.equalsIgnoreCase(d.mac));
            return null;
        });
        s.route("lock_device/get_single_lock_device", true, r -> {
            CloudServer.Device d = device(s, r, x -> x.id.equals(r.p.get("id")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", d.id);
            m.put("mac", d.mac);
            m.put("device_name", d.device_name);
            m.put("device_type", d.device_type);
            m.put("key_name", d.key_name);
            m.put("pm_house_id", d.pm_house_id);
            m.put("pm_gateway_device_id", d.pm_gateway_device_id);
            m.put("ho_house_define_id", "0");
            m.put("switch", "1");
            m.put("peepholesn", d.peepholesn);
            m.put("devInitString", d.devInitString);
            m.put("devdid", d.devdid);
            List<Object> list = new ArrayList<>();
            list.add(m);
            return data(list);
        });
        s.route("lock_device/save_key_lock_device", true, r -> {
            device(s, r, x -> x.id.equals(r.p.get("id"))).key_name = r.get("key_name");
            return null;
        });
        s.route("lock_device/save_ppl_lock_device", true, r -> {
            device(s, r, x -> x.id.equals(r.p.get("id"))).peepholesn = r.get("peepholesn");
            return null;
        });
        s.route("lock_device/get_lock_user_code_list", true, r -> {
            List<CloudServer.LockUser> list = new ArrayList<>();
            for (CloudServer.LockUser u : s.state.lockUsers) {
                if (u.sub_device_mac.equalsIgnoreCase(r.get("sub_device_mac"))) list.add(u);
            }
            return data(list);
        });
        s.route("lock_device/add_lock_user_code", true, r -> {
            CloudServer.LockUser u = new CloudServer.LockUser();
            u.id = s.newId();
            u.sub_device_mac = r.get("sub_device_mac");
            saveLockUser(s, r, u);
            s.state.lockUsers.add(u);
            return null;
        });
        s.route("lock_device/edit_lock_user_code", true, r -> {
            saveLockUser(s, r, lockUser(s, r));
            return null;
        });
        s.route("lock_device/del_lock_user_code", true, r -> {
            s.state.lockUsers.remove(lockUser(s, r));
            return null;
        });
        s.route("Peep_hole/up_peep_device", true, r -> {
            CloudServer.Device d = device(s, r, x -> x.mac.equals(r.p.get("SN")));
            d.devInitString = r.get("devInitString");
            d.devdid = r.get("devdid");
            return null;
        });
        s.route("Peep_hole/up_peep_device_name", true, r -> {
            device(s, r, x -> x.id.equals(r.p.get("id")) && x.mac.equals(r.p.get("SN"))).key_name = r.get("device_name");
            return null;
        });
        s.route("Peep_hole/del_peep_device", true, r -> {
            s.state.devices.remove(device(s, r, x -> x.id.equals(r.p.get("id")) && x.mac.equals(r.p.get("SN"))));
            return null;
        });
    }

    private static CloudServer.Gateway gateway(CloudServer s, CloudServer.Req r) throws CloudServer.Refused {
        CloudServer.Gateway g = find(s.state.gateways, x -> x.id.equals(r.p.get("pm_gateway_device_id"))
                && x.pm_house_id.equals(r.user.pm_house_id));
        if (g == null) {
            throw new CloudServer.Refused(400011, "网关不存在");
        }
        return g;
    }

    private static CloudServer.Device device(CloudServer s, CloudServer.Req r, CloudServer.Filter<CloudServer.Device> filter)
            throws CloudServer.Refused {
        CloudServer.Device d = find(s.state.devices, x -> filter.test(x) && x.pm_house_id.equals(r.user.pm_house_id));
        if (d == null) {
            throw new CloudServer.Refused(400013, "设备不存在");
        }
        return d;
    }

    private static CloudServer.LockUser lockUser(CloudServer s, CloudServer.Req r) throws CloudServer.Refused {
        CloudServer.LockUser u = find(s.state.lockUsers, x -> x.id.equals(r.p.get("id"))
                && x.sub_device_mac.equalsIgnoreCase(r.p.get("sub_device_mac")));
        if (u == null) {
            throw new CloudServer.Refused(400013, "用户不存在");
        }
        return u;
    }

    private static void saveLockUser(CloudServer s, CloudServer.Req r, CloudServer.LockUser u) throws CloudServer.Refused {
        String code = r.get("user_code");
        if (!code.matches("\\d{4}")) {
            throw new CloudServer.Refused(400014, "用户编号必须是4位数字");
        }
        if (find(s.state.lockUsers, x -> x != u && x.user_code.equals(code) && x.sub_device_mac.equalsIgnoreCase(u.sub_device_mac)) != null) {
            throw new CloudServer.Refused(400015, "用户编号已存在");
        }
        u.user_code = code;
        u.user_name = r.get("user_name");
    }
}
