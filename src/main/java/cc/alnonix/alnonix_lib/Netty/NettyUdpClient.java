/*
 * Owns one broadcast-enabled UDP socket on an ephemeral port: start binds it, sendMsg sends the
 * search frame from it, and the same socket receives the replies. Outgoing, command 1001 with data
 * 01 is wrapped as a message, given the LAN prefix and AES-encoded to hex text. Incoming, each
 * datagram is decoded, the prefix is dropped, and the parsed fields are passed on with the
 * sender's address. start must run before sendMsg; stopChannel lets a later start bind a fresh
 * socket.
 */
package cc.alnonix.alnonix_lib.Netty;

import cc.alnonix.alnonix_lib.Alnonix_Lib;
import cc.alnonix.alnonix_lib.DevManage;
import cc.alnonix.alnonix_lib.Util.AES256Cipher;
import cc.alnonix.alnonix_lib.Util.ByteUtils;
import cc.alnonix.alnonix_lib.Util.DateAssembly;
import cc.alnonix.alnonix_lib.Util.DismantleData;

import com.blankj.utilcode.util.LogUtils;

import java.net.InetSocketAddress;
import java.util.Arrays;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

/**
 * LAN search: sends the keep-alive frame to the gateways' UDP port and hands each reply (product
 * id, address, MAC) to DevManage.searchDevCallback. The search goes to the broadcast address
 * unless the system property lan.host names another one.
 */
public class NettyUdpClient {
    /**
     * Read once when the class loads, so setting the property later has no effect.
     */
    static final String host = System.getProperty("lan.host", "255.255.255.255");
    private static final NettyUdpClient instance = new NettyUdpClient();
    private static final NioEventLoopGroup group = new NioEventLoopGroup(1);
    /**
     * Shared static state: null before start and after stopChannel.
     */
    private static Channel channel;

    public static NettyUdpClient getInstance() {
        return instance;
    }

    public synchronized void start() throws InterruptedException {
        // A repeated start while the socket is open keeps it, so repeated searches reuse one port.
        if (channel != null && channel.isActive()) {
            return;
        }
        channel = new Bootstrap().group(group)
                .channel(NioDatagramChannel.class)
                .option(ChannelOption.SO_BROADCAST, true)
                .handler(new SimpleChannelInboundHandler<DatagramPacket>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) throws Exception {
                        // The reply is hex text, which AES_Decode trims and turns back into bytes
                        // before decrypting. A packet that fails to decode throws out of
                        // channelRead0, and that reply is dropped.
                        byte[] msg = AES256Cipher.AES_Decode(ByteBufUtil.getBytes(packet.content()));
                        // Skips the 13-byte LAN prefix. DismantleData then reads the MAC at 2..8,
                        // the command at 8..10 and the length at 10..12; a length of 0x0003 gives
                        // data bytes 12 to 15.
                        DismantleData data = new DismantleData(Arrays.copyOfRange(msg, DateAssembly.NEAR_PREFIX, msg.length));
                        // The command data is passed as text, with the replying gateway's own IP
                        // rather than the broadcast address.
                        DevManage.searchDevCallback(new String(data.data), packet.sender().getAddress().getHostAddress(), data.mac);
                    }
                })
                .bind(0).sync().channel();
    }

    public static void sendMsg() {
        try {
            // AssemblyData gives "1001000101": command 1001, length 0001, data 01. AssemblyMsg
            // then adds 5A A5, this phone's MAC and the checksum.
            byte[] frame = DateAssembly.AssemblyMsg(ByteUtils.hexStringToBytes(DateAssembly.AssemblyData("1001", "01")));
            // The LAN prefix is added before encryption; the resulting hex text, as bytes, is what
            // goes on the wire.
            byte[] msg = AES256Cipher.AES_Encode(DateAssembly.AssemblyNearMsg(frame)).getBytes();
            // start must have run first; otherwise nothing is sent and only a log entry is left.
            channel.writeAndFlush(new DatagramPacket(Unpooled.wrappedBuffer(msg), new InetSocketAddress(host, Alnonix_Lib.udpPort)));
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Closing frees the port; the event loop thread stays available for a later start.
     */
    public static void stopChannel() {
        if (channel != null) {
            channel.close();
            channel = null;
        }
    }
}
