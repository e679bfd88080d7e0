/*
 * Lazily creates one process-wide MessageSender, and from it one RouteMessageSenderImpl that every
 * later getRouteMessageSender call returns.
 */
package com.dalretia.beltezo.handler.sender;

import com.dalretia.beltezo.handler.sender.impl.RouteMessageSenderImpl;

public class MessageSender {
	private static MessageSender sender;
	private RouteMessageSender routeSender;
	
	public static MessageSender getInstance() {
		if (sender == null)
			sender = new MessageSender();
		return sender;
	}
	
	public RouteMessageSender getRouteMessageSender() {
		if (routeSender == null) {
			routeSender = new RouteMessageSenderImpl();
		}
		return routeSender;
	}
}
