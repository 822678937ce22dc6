/*
 * Gives subclass activities a short toast helper, reflective construction of a named class, and
 * routing of a home-screen MarChannel by its operate value, either to login for a result or to a
 * screen carrying the channel's name and id.
 */
package cn.com.zalvidor.android.leziyou.shanhu;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.MarChannel;
import cn.com.zalvidor.android.leziyou_res.firstView.FirstGridLayoutView;

import java.lang.reflect.Constructor;

/**
 * 所有Activity的基类
 */
public class BaseActivity extends Activity {
	protected Activity activity = this;

	protected void ToastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 以反射形式创建界面类，构造参数与args相符
	 * @param className 界面类的完整类名
	 * @param args
	 * @return
	 * @throws Exception
	 */
	protected Object invokeInstanceMethod(String className, Object... args) throws Exception {
		// Picks the first public constructor with as many parameters as args where each non-null
		// arg is an instance of its type; null fits any type, a primitive parameter fits none, and
		// no fit returns null.
		Class<?> cls = Class.forName(className);
		for (Constructor<?> c : cls.getConstructors()) {
			Class<?>[] types = c.getParameterTypes();
			if (types.length != args.length)
				continue;
			boolean fit = true;
			for (int i = 0; i < types.length; i++) {
				if (args[i] != null && !types[i].isInstance(args[i])) {
					fit = false;
					break;
				}
			}
			if (fit)
				return c.newInstance(args);
		}
		return null;
	}

	/**
	 * 按栏目的operate打开对应的功能模块
	 * @param channel
	 */
	public void startActivityByChannel(MarChannel channel) {
		String operate = channel.getOperate();
		if ("Login".equals(operate)) {
			// 首页在登录返回时重新加载栏目
			startActivityForResult(AppMethod.getIntentByClassName(this, "LoginActivity"), FirstGridLayoutView.LOGIN_REQUEST_CODE);
			return;
		}
		// Set maps to SettingActivity; any other operate is passed on as the class name itself.
		Intent intent = AppMethod.getIntentByClassName(this, "Set".equals(operate) ? "SettingActivity" : operate);
		intent.putExtra("title", channel.getName());
		intent.putExtra("cid", channel.getId());
		startActivity(intent);
	}
}
