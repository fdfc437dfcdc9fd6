/*
 * Binds one UDP socket to the fixed port udpPort2, with SO_REUSEADDR set. For each datagram it
 * decrypts the hex text only to read the 13-byte LAN prefix. It reports the prefix as hex, the
 * sender's IP and the 12 MAC characters to DevLanStateListen. It then posts the raw,
 * still-encrypted packet on the EventBus with neither MAC nor IP set. start binds once;
 * stopChannel2 releases the port.
 */
package cc.alnonix.alnonix_lib.Netty;

import cc.alnonix.alnonix_lib.Alnonix_Lib;
import cc.alnonix.alnonix_lib.DevLanStateListen;
import cc.alnonix.alnonix_lib.Event.ByteMsgEvent;
import cc.alnonix.alnonix_lib.Util.AES256Cipher;
import cc.alnonix.alnonix_lib.Util.ByteUtils;
import cc.alnonix.alnonix_lib.Util.DateAssembly;

import java.util.Arrays;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens on the LAN port the gateways send to: each packet marks its sender online on the LAN
 * and goes on as a UDP frame.
 */
public class NettyUdpClient2 {
    private static final NettyUdpClient2 instance = new NettyUdpClient2();
    private static final NioEventLoopGroup group = new NioEventLoopGroup(1);
    private static Channel channel;

    public static NettyUdpClient2 getInstance() {
        return instance;
    }

    public synchronized void start() throws InterruptedException {
        // Keeps an open socket, so a repeated start does not bind the port again.
        if (channel != null && channel.isActive()) {
            return;
        }
        channel = new Bootstrap().group(group)
                .channel(NioDatagramChannel.class)
                .option(ChannelOption.SO_REUSEADDR, true)
                .handler(new SimpleChannelInboundHandler<DatagramPacket>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) throws Exception {
                        // Copied out because the packet buffer is released once channelRead0
                        // returns, and this raw copy is what gets posted.
                        byte[] raw = ByteBufUtil.getBytes(packet.content());
                        // Only the first 13 plaintext bytes are kept; a shorter plaintext is
                        // padded with zeros by copyOf.
                        byte[] prefix = Arrays.copyOf(AES256Cipher.AES_Decode(raw), DateAssembly.NEAR_PREFIX);
                        // Byte 0 is the 01 marker and bytes 1 to 12 are the sender MAC as ASCII,
                        // so this String covers exactly those 12 characters.
                        DevLanStateListen.receivedLanUDP(ByteUtils.bytesToHexNoSpace(prefix),
                                packet.sender().getAddress().getHostAddress(), new String(prefix, 1, 12));
                        // Posted undecrypted and with both addresses null, which is how a LAN UDP
                        // frame is marked.
                        EventBus.getDefault().post(new ByteMsgEvent(null, null, raw));
                    }
                })
                .bind(Alnonix_Lib.udpPort2).sync().channel();
    }

    /**
     * Closes the socket and frees the fixed port; a later start binds it again.
     */
    public static void stopChannel2() {
        if (channel != null) {
            channel.close();
            channel = null;
        }
    }
}
