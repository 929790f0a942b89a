/*
 * Holds what a login returns: a session id, a public key, the remaining password retries, admin
 * and operator rights and roles, the user name, an admin flag, two permission sets held as longs,
 * and a Permissions object. Permissions groups organization, device and channel grants, and each
 * grant pairs its ids with a long operation value. All of these types are plain holders: setters
 * store references as given, getters return them as stored, and nothing here checks or combines
 * the fields.
 */
package com.dratelor.mix.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录获取的信息封装类
 */
public class LoginBean {
    /**
     * 会话ID
     */
    private String session_id;

    /**
     * 公钥
     */
    private String pub_key;

    /**
     * 密码错误剩余次数
     */
    private int retry_times;

    /**
     * 管理员权限
     */
    private String[] admin_rights;

    /**
     * 用户数据
     */
    private String user_data;

    /**
     * 是否使用默认密码
     */
    private boolean default_pwd;

    /**
     * 用户nid
     */
    private int nid;

    /**
     * 管理员角色
     */
    private int[] admin_role;

    /**
     * 操作员角色
     */
    private int[] opera_role;

    /**
     * 操作员权限
     */
    private String[] opera_rights;

    /**
     * 用户名
     */
    private String username;

    /**
     * 是否是管理员
     */
    private boolean is_admin;

    /**
     * 管理员权限集
     */
    private long permission_admin_set;

    /**
     * 操作员权限集
     */
    private long permission_opera_set;

    /**
     * 权限对象
     */
    private Permissions permissions;

    /**
     * Returns null until setPermissions runs, since there is no lazy creation.
     */
    public Permissions getPermissions() {
        return permissions;
    }

    /**
     * Permissions and the three grant classes are non-static inner classes, so each instance needs
     * an enclosing LoginBean to be created.
     */
    public void setPermissions(Permissions permissions) {
        this.permissions = permissions;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getPub_key() {
        return pub_key;
    }

    public void setPub_key(String pub_key) {
        this.pub_key = pub_key;
    }

    /**
     * retry_times keeps whatever number was set, and this class neither decrements it nor tests it
     * for zero.
     */
    public int getRetry_times() {
        return retry_times;
    }

    public void setRetry_times(int retry_times) {
        this.retry_times = retry_times;
    }

    /**
     * The stored array itself is returned, so a caller that changes an element changes this bean
     * too. The same holds for the other array getters.
     */
    public String[] getAdmin_rights() {
        return admin_rights;
    }

    public void setAdmin_rights(String[] admin_rights) {
        this.admin_rights = admin_rights;
    }

    public String getUser_data() {
        return user_data;
    }

    public void setUser_data(String user_data) {
        this.user_data = user_data;
    }

    public boolean isDefault_pwd() {
        return default_pwd;
    }

    public void setDefault_pwd(boolean default_pwd) {
        this.default_pwd = default_pwd;
    }

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public int[] getAdmin_role() {
        return admin_role;
    }

    public void setAdmin_role(int[] admin_role) {
        this.admin_role = admin_role;
    }

    public int[] getOpera_role() {
        return opera_role;
    }

    public void setOpera_role(int[] opera_role) {
        this.opera_role = opera_role;
    }

    public String[] getOpera_rights() {
        return opera_rights;
    }

    public void setOpera_rights(String[] opera_rights) {
        this.opera_rights = opera_rights;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Bean introspection reads this getter as the property is_admin, which matches the field name.
     */
    public boolean isIs_admin() {
        return is_admin;
    }

    public void setIs_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    /**
     * Both permission sets are plain longs stored as given, and nothing here decodes them.
     */
    public long getPermission_admin_set() {
        return permission_admin_set;
    }

    public void setPermission_admin_set(long permission_admin_set) {
        this.permission_admin_set = permission_admin_set;
    }

    public long getPermission_opera_set() {
        return permission_opera_set;
    }

    public void setPermission_opera_set(long permission_opera_set) {
        this.permission_opera_set = permission_opera_set;
    }

    /**
     * 权限对象实体类
     */
    public class Permissions {
        /**
         * 组织权限
         */
        private ArrayList<OrgPerm> orgs;

        /**
         * 设备权限
         */
        private List<DevicePerm> devices;

        /**
         * 通道权限
         */
        private List<ChannelPerm> channels;

        /**
         * orgs is typed as ArrayList while devices and channels use List, so setOrgs accepts only
         * an ArrayList.
         */
        public ArrayList<OrgPerm> getOrgs() {
            return orgs;
        }

        public void setOrgs(ArrayList<OrgPerm> orgs) {
            this.orgs = orgs;
        }

        public List<DevicePerm> getDevices() {
            return devices;
        }

        public void setDevices(List<DevicePerm> devices) {
            this.devices = devices;
        }

        public List<ChannelPerm> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelPerm> channels) {
            this.channels = channels;
        }

    }

    /**
     * 组织权限实体类
     */
    public class OrgPerm {
        /**
         * 组织id
         */
        private int org_id;

        /**
         * 操作权限
         */
        private long permission_opera;

        /**
         * Organization grants hold only org_id and an operation value. The device and channel
         * grants below add string ids on top of org_id.
         */
        public int getOrg_id() {
            return org_id;
        }

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        public long getPermission_opera() {
            return permission_opera;
        }

        public void setPermission_opera(long permission_opera) {
            this.permission_opera = permission_opera;
        }

    }

    /**
     * 设备权限实体类
     */
    public class DevicePerm {
        /**
         * 组织id
         */
        private int org_id;

        /**
         * 设备id
         */
        private String device_id;

        /**
         * 操作权限
         */
        private long permission_opera;

        public int getOrg_id() {
            return org_id;
        }

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        /**
         * A device grant adds device_id to the organization id. A channel grant adds channel_id as
         * well.
         */
        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public long getPermission_opera() {
            return permission_opera;
        }

        public void setPermission_opera(long permission_opera) {
            this.permission_opera = permission_opera;
        }

    }

    /**
     * 通道权限实体类
     */
    public class ChannelPerm {
        /**
         * 组织id
         */
        private int org_id;

        /**
         * 设备id
         */
        private String device_id;

        /**
         * 通道id
         */
        private String channel_id;

        /**
         * 操作权限
         */
        private long permission_opera;

        public int getOrg_id() {
            return org_id;
        }

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        /**
         * permission_opera is stored as a long and returned unchanged, and no check against it
         * happens here.
         */
        public long getPermission_opera() {
            return permission_opera;
        }

        public void setPermission_opera(long permission_opera) {
            this.permission_opera = permission_opera;
        }

    }
}
