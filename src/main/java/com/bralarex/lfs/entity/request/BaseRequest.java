package com.bralarex.lfs.entity.request;

import com.bralarex.lfs.sp.RequestSp;

/**
 * Base of every request. The login token is static and goes out through the instance getter, so
 * fastjson writes it as a field of each request; it is read back from storage when still unset.
 */
public class BaseRequest
{
	public static String token;

	public String getToken()
	{
		if (token == null)
			token = RequestSp.getToken();
		return token;
	}
}
