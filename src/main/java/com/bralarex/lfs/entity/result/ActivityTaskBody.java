/*
 * Groups three String fields, a long userCount and a list of ActivityTaskBeen tasks, each behind a
 * plain getter and setter; it extends nothing and is carried as the data of ActivityTaskResult.
 */
package com.bralarex.lfs.entity.result;

import com.bralarex.lfs.entity.been.ActivityTaskBeen;

import java.util.List;

public class ActivityTaskBody
{
	String oldText1;
	String oldText2;
	String oldText3;
	/**
	 * A long, so counts past the int range fit; it starts at 0.
	 */
	long userCount;
	List<ActivityTaskBeen> tasks;

	public String getOldText1()
	{
		return oldText1;
	}

	public void setOldText1(String oldText1)
	{
		this.oldText1 = oldText1;
	}

	public String getOldText2()
	{
		return oldText2;
	}

	public void setOldText2(String oldText2)
	{
		this.oldText2 = oldText2;
	}

	public String getOldText3()
	{
		return oldText3;
	}

	public void setOldText3(String oldText3)
	{
		this.oldText3 = oldText3;
	}

	public long getUserCount()
	{
		return userCount;
	}

	public void setUserCount(long userCount)
	{
		this.userCount = userCount;
	}

	public List<ActivityTaskBeen> getTasks()
	{
		return tasks;
	}

	public void setTasks(List<ActivityTaskBeen> tasks)
	{
		this.tasks = tasks;
	}
}
