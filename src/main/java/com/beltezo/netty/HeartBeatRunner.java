/*
 * Sends a fixed heartbeat buffer over a Netty channel every 17 seconds on its own single-thread
 * scheduler. setChannel must be called before run, because each tick reads the channel. run
 * replaces any earlier schedule, and stop cancels it. A failed write disconnects the channel.
 */
package com.beltezo.netty;

import com.beltezo.netty.common.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class HeartBeatRunner {

		private static final int HEART_FREQUENCE = 17;//17秒发一次心跳
		Channel channelHandlerContext;
		private ScheduledExecutorService scheduleExeService;
		private ScheduledFuture scheduledFuture;
		private ByteBuf content;
		
		private  final ChannelFutureListener trafficGenerator = new ChannelFutureListener() {
			@Override
			public void operationComplete(ChannelFuture future) {
				if (future.isSuccess()) {
					Logger.log("----->>>>>> send heart success");
				} else {
					Logger.log("----->>>>>> send heart failure");
					future.cause().printStackTrace();
					future.channel().disconnect();
				}

			}
		};
		
		public void setChannel(Channel channel){
			this.channelHandlerContext = channel;
		}
		
		public void run(ByteBuf heartContent) {
			if (heartContent == null) {
				return;
			}

            content = heartContent;

            stop();
            scheduleExeService = Executors.newSingleThreadScheduledExecutor();
            // An initial delay of 0 sends the first beat at once, then at 17, 34, 51 seconds and
            // so on.
            scheduledFuture= scheduleExeService.scheduleAtFixedRate(heartRunnable, 0, HEART_FREQUENCE, TimeUnit.SECONDS);
		}
		Runnable heartRunnable = new Runnable() {
			@Override
			public void run() {
				if(HeartBeatRunner.this.channelHandlerContext.isActive()){
					generateTraffic();
				}
			}
		};
		
		
		public void stop(){
			if(scheduledFuture!=null){
				scheduledFuture.cancel(true);
			}
			if(scheduleExeService!=null){
				scheduleExeService.shutdownNow();
			}
			scheduleExeService = null;
		}
		    
		private void generateTraffic(){
			Logger.log("----->>>>>> send heart beat");
			// duplicate gives this write its own read index over the shared bytes. retain adds the
			// reference that writeAndFlush releases after writing, so content stays readable for
			// the next tick.
			channelHandlerContext.writeAndFlush(content.duplicate().retain()).addListener(trafficGenerator);
		}

	}
