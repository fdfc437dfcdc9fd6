/*
 * Each call to connect opens its own TCP connection on one shared single-thread event loop. It
 * blocks until the connection is made, writes the bytes and returns without waiting for a reply.
 * Replies are split into lines, and each line is posted on the EventBus with the host as its IP,
 * so subscribers can tell gateways apart by address. A read timeout or any other pipeline error
 * closes the connection.
 */
package cc.alnonix.alnonix_lib.Netty;

import cc.alnonix.alnonix_lib.Event.ByteMsgEvent;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.timeout.ReadTimeoutHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Sends one message to a gateway on the LAN over a new TCP connection and posts each line the
 * gateway answers with; the connection closes after 30 s without an answer.
 */
public class NettyTCPClient {
    /**
     * One I/O thread serves every connection this class opens; nothing here shuts it down.
     */
    private static final EventLoopGroup group = new NioEventLoopGroup(1);

    /**
     * An encrypted frame as one line of text.
     */
    public static void connect(String host, int port, String data) throws InterruptedException {
        // The appended newline makes the outgoing frame a single line; getBytes uses the platform
        // default charset.
        connect(host, port, (data + "\n").getBytes());
    }

    public static void connect(String host, int port, byte[] data) throws InterruptedException {
        Channel channel = new Bootstrap().group(group)
                .channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) {
                        // The timeout sees every raw read before lines are cut out. A line longer
                        // than 4096 bytes without a newline raises an exception, which
                        // exceptionCaught turns into a close. ReadTimeoutHandler(30) counts
                        // seconds without any read.
                        ch.pipeline().addLast(new ReadTimeoutHandler(30), new LineBasedFrameDecoder(4096),
                                new SimpleChannelInboundHandler<ByteBuf>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf msg) {
                                        // getBytes copies the line, because the handler releases
                                        // msg once channelRead0 returns. The decoder has already
                                        // stripped the newline.
                                        EventBus.getDefault().post(new ByteMsgEvent(null, host, ByteBufUtil.getBytes(msg)));
                                    }

                                    @Override
                                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                                        ctx.close();
                                    }
                                });
                    }
                })
                .connect(host, port).sync().channel();
        // sync() above blocks the caller until the connection is made, or throws if it fails. The
        // write itself completes later on the event loop.
        channel.writeAndFlush(Unpooled.wrappedBuffer(data));
    }
}
