/*
 * Lists Mcomment rows with title, content and reply text, plus one button whose role depends on
 * getPid. With a pid, the button opens a confirm dialog that calls the activity's "deleteComment".
 * Without one, it opens an inline reply box, hiding the button. The box's confirm button sends the
 * typed text through "addComment" and closes the box, while cancel only closes it. All server work
 * goes by method name through ActivityWrapper.invoke, so the hosting activity must provide
 * "deleteComment", "addComment" and "initData".
 */
package cn.com.zalvidor.android.leziyou_res.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.common.AppMethod;
import cn.com.zalvidor.android.leziyou_res.domain.Mcomment;
import cn.com.zalvidor.android.leziyou_res.util.ActivityWrapper;
import cn.net.inch.android.api.common.ZalvidorListener;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private List<Mcomment> tList;
	private Activity activity;
	private ActivityWrapper wrapper;

	public CommentAdapter(Activity activity, List<Mcomment> tList) {
		this.activity = activity;
		this.tList = tList;
		wrapper = new ActivityWrapper(activity);
	}

	public int getCount() {
		return tList.size();
	}

	public Object getItem(int position) {
		return tList.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	/**
	 * Each listener is rebuilt on every bind and holds this row's own views and position, so a
	 * recycled row never acts on the comment it showed before.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.comment_item, null);

			viewHolder.title = (TextView) convertView.findViewById(R.id.title_text);
			viewHolder.content = (TextView) convertView.findViewById(R.id.content_text);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time_text);
			viewHolder.replyText = (TextView) convertView.findViewById(R.id.reply_text);
			viewHolder.reply = (EditText) convertView.findViewById(R.id.reply_content);
			viewHolder.reLayout = (RelativeLayout) convertView.findViewById(R.id.reply_layout);
			viewHolder.confBt = (Button) convertView.findViewById(R.id.conf_bt);
			viewHolder.cancBt = (Button) convertView.findViewById(R.id.canc_bt);
			viewHolder.replyBt = (Button) convertView.findViewById(R.id.replyBt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Mcomment comment = tList.get(position);
		String reply = comment.getReply();
		viewHolder.title.setText(comment.getTitle());
		viewHolder.content.setText(comment.getContent());
		viewHolder.cancBt.setOnClickListener(new CancListener(viewHolder.reLayout,viewHolder.replyBt));
		// The listener keeps the position rather than the comment and reads tList at click time,
		// so the list must keep its order between bind and click.
		viewHolder.confBt.setOnClickListener(new DianpingListener(viewHolder.reply,position,viewHolder.reLayout,viewHolder.replyBt));
		viewHolder.replyText.setText(reply);
		// a reused row starts closed, whatever the row it showed before had open
		viewHolder.reLayout.setVisibility(View.GONE);
		viewHolder.replyBt.setVisibility(View.VISIBLE);
		// Both the button text and its listener are reset on each branch, so a recycled row cannot
		// keep the other kind of action.
		if(comment.getPid() != null){
			viewHolder.replyBt.setText("删除");
			viewHolder.replyBt.setOnClickListener(new DeleteListener(""+comment.getPid()));
		}else{
			viewHolder.replyBt.setOnClickListener(new ViewListener(viewHolder));
			viewHolder.replyBt.setText("回复");
		}
		
		return convertView;
	}

	static class ViewHolder {
		TextView title;
		TextView content;
		TextView time;
		TextView replyText;
		EditText reply;
		RelativeLayout reLayout;
		Button confBt;
		Button cancBt;
		Button replyBt;
	}

	class CancListener implements View.OnClickListener {

		private View layout;
		private Button btn;

		public CancListener(View layout,Button btn) {
			this.layout = layout;
			this.btn = btn;
		}

		public void onClick(View v) {
			btn.setVisibility(View.VISIBLE);
			layout.setVisibility(View.GONE);

		}

	}
	
	class DeleteListener implements View.OnClickListener{
		
		String id;
		
		public DeleteListener (String id){
			this.id = id;
		}

		public void onClick(View v) {
			// Only the positive button calls "deleteComment". The negative one just dismisses, and
			// the list itself is not touched here.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("温馨提示")
					.setMessage("您是否确定删除")
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							wrapper.invoke("deleteComment",id);
						}
					}).create();
			builder.show();
		}
	}

	/**
	 * Sends a reply for the comment at index and also receives "Dianping" network results. A
	 * result equal to the success text hides the reply box and asks the activity to run
	 * "initData".
	 */
	class DianpingListener implements View.OnClickListener, ZalvidorListener {

		private EditText editText;
		private int index;
		private View layout;
		private Button btn;

		public DianpingListener(EditText editText, int index,View layout,Button btn) {
			this.editText = editText;
			this.index = index;
			this.layout = layout;
			this.btn = btn;
		}

		public void onClick(View v) {

			String content = editText.getText().toString();
			// Empty input stops here with a toast, leaving the reply box open and nothing sent.
			if (AppMethod.isEmpty(content)) {
				Toast.makeText(activity, "请输入回复内容", Toast.LENGTH_LONG).show();
				return;
			}
			Mcomment mcomment = tList.get(index);

			if (mcomment != null) {
				// The arguments are the hotspot id, the comment's title, the typed text and the
				// comment's own id. The box closes right after the call, without waiting for any
				// result.
				wrapper.invoke("addComment", mcomment.getHotspotId()+"",mcomment.getTitle(),content,mcomment.getId()+"");
				btn.setVisibility(View.VISIBLE);
				layout.setVisibility(View.GONE);
			}

		}

		public void onNetWorkComplete(String type, Object result) {
			if (type.equals("Dianping")) {
				if (result != null) {
					Toast.makeText(activity, result.toString(), Toast.LENGTH_LONG).show();
					// Every non-null result is shown as a toast, but only the exact success text
					// closes the box and reloads.
					if ("回复成功".equals(result)) {
						layout.setVisibility(View.GONE);
						// The cast passes a null array to the varargs parameter, rather than an
						// array holding one null element.
						wrapper.invoke("initData", (Object[]) null);
					}
				}
			}
		}

		public void onDbComplete(String type, Object result) {

		}

		public void onError(Exception e) {

		}

		public void onException(Exception e) {
		}

		public void onCancel() {

		}
	}
	
	/**
	 * Opens the reply box and hides the reply button. CancListener, or a confirm with non-empty
	 * text, reverses both.
	 */
	class ViewListener implements View.OnClickListener{
		
		ViewHolder viewHolder;
		
		public ViewListener(ViewHolder viewHolder) {
			this.viewHolder = viewHolder;
		}



		public void onClick(View v) {
				viewHolder.reLayout.setVisibility(View.VISIBLE);
				viewHolder.replyBt.setVisibility(View.GONE);
		}
		
	}

}
