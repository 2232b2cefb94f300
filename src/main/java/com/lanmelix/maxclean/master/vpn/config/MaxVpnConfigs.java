/*
 * Holds a Gson-parsed server list and turns it into connection nodes. getServers and getIplist
 * create an empty object on first call when the JSON lacked them, so callers can chain into
 * getVpnNode without null checks. getVpnNode then pairs every listed server with every port from
 * VpnPortProvider.
 */
package com.lanmelix.maxclean.master.vpn.config;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.VpnNode;
import unnamed.VpnPortProvider;

public class MaxVpnConfigs {

  private ServersBean servers;

  public ServersBean getServers() {
    if (servers == null) {
      servers = new ServersBean();
    }
    return servers;
  }

  public void setServers(ServersBean servers) {
    this.servers = servers;
  }

  @Override public String toString() {
    return "MaxVpnConfigs{" +
            "servers=" + servers +
            '}';
  }

  public static class ServersBean {
    /**
     * "switch" is a Java keyword, so the field is named switchX and the annotation keeps the JSON
     * key.
     */
    @SerializedName("switch")
    private boolean switchX;

    private List<IplistBean> iplist;

    public List<IplistBean> getIplist() {
      if (iplist == null) {
        iplist = new ArrayList<>();
      }
      return iplist;
    }

    // One node per server and port, numbered per server
    public List<VpnNode> getVpnNode() {
      // Two servers and three ports give six nodes, named "<region> 1" to "<region> 3" for each
      // server because index restarts per server; an empty server list or port list gives an empty
      // list, and a null region prints as "null".
      List<VpnNode> list = new ArrayList<>();
      for (IplistBean iplist : getIplist()) {
        int index = 1;
        for (Integer port : VpnPortProvider.Companion.getPorts()) {
          list.add(
                  new VpnNode(iplist.getRegion() + " " + index, iplist.getAddress(), port,
                          "YOUR_VPN_PASSWORD", "chacha20-ietf-poly1305"));
          index++;
        }
      }
      return list;
    }

    public boolean isSwitchX() {
      return switchX;
    }

    public void setIplist(List<IplistBean> iplist) {
      this.iplist = iplist;
    }

    public void setSwitchX(boolean switchX) {
      this.switchX = switchX;
    }

    public static class IplistBean {
      private String region;
      private String address;

      public String getAddress() {
        return address;
      }

      public String getRegion() {
        return region;
      }

      public void setAddress(String address) {
        this.address = address;
      }

      public void setRegion(String region) {
        this.region = region;
      }

      @Override public String toString() {
        return "IplistBean{" +
                "region='" + region + '\'' +
                ", address='" + address + '\'' +
                '}';
      }
    }
  }
}
