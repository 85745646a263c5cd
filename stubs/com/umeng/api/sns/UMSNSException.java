/*
 * Holds only a message.
 */
package com.umeng.api.sns;

/**
 * Stand-in for the share SDK's error, handed to a listener when a share fails.
 */
public class UMSNSException extends Exception
{
	public UMSNSException(final String message)
	{
		super(message);
	}
}
