package com.ralrino.PoppingStar;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.ralrino.gdx.MyGdxGame;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.tools.IBsuEvent;
import com.ralrino.stubs.BillingStub;

/**
 * 桌面启动器
 * Builds the game as an anonymous subclass, the way every screen is built: its notify is where
 * the game's events meet the platform.
 */
public class DesktopLauncher
{
	public static void main(String[] arg)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("PoppingStar");
		config.setWindowedMode(MyGdxSystem.screenWidth, MyGdxSystem.screenHeight);
		new Lwjgl3Application(createGame(), config);
	}

	public static MyGdxGame createGame()
	{
		return new MyGdxGame()
		{
			@Override
			public void create()
			{
				super.create();
				// The phone logged in with its IMEI; the desktop passes a device id setting.
				setNet(System.getProperty("device.id", System.getProperty("user.name")));
			}

			/**
			 * Asks the billing stand-in about the purchase. A coin pack "buyN" adds N coins; a gift
			 * pack is granted by the window that offered it.
			 */
			private void buy(Object obj, String act)
			{
				if(!BillingStub.pay(act))
				{
					System.out.println("purchase not paid: " + act);
				}
				else if(act.startsWith("buypresentbox"))
				{
					((IBsuEvent)obj).notify(null, "paid");
				}
				else
				{
					MainData.setCoinNum(Integer.parseInt(act.substring(3)));
				}
			}

			@Override
			public void notify(Object obj, String act)
			{
				if("SYSTEM_EXIT".equals(act))
				{
					gameExit();
				}
				else if("RANK_NAME".equals(act))
				{
					// The server has no nickname: the setting stands in for the phone's naming dialog.
					setUserName(System.getProperty("nickname", "Player"));
				}
				else if(act.startsWith("buy"))
				{
					buy(obj, act);
				}
				else
				{
					// Ads and analytics are not served on the desktop: printing is their stand-in.
					System.out.println("event: " + act);
				}
			}
		};
	}
}
