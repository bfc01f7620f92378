/*
 * Builds each row of the pass list: a row is one Pass_L, whose name may hold a title and a
 * header-button label, and whose passes are laid out below as tiles in rows of one and two.
 * getView stores the row's group in the pass_l field and then calls addView, which reads that
 * field, so addView only works after getView has set it. The header button and every tile carry a
 * Pass tag, and the shared listener logs an analytics event for the chosen category and passes
 * that Pass on to the fragment's startPass.
 */
package com.draremex.android.accountlife.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.accountlife.R;
import com.draremex.android.accountlife.domain.Pass;
import com.draremex.android.accountlife.domain.Pass_L;
import com.draremex.android.accountlife.fragment.CourseFragment;
import com.draremex.android.accountlife.view.BaseViewHolder;
import com.draremex.android.accountlife.view.PassCircle;
import com.umeng.analytics.MobclickAgent;

public class PassAdapter extends CustomBaseAdapter<Pass_L>{
	/**
	 * Group being bound right now; each getView call overwrites it, and addView reads it.
	 */
	private Pass_L pass_l;
	/**
	 * These view fields are pointed at the newly inflated row on every getView call.
	 */
	private LinearLayout ll;
	private LinearLayout ll_title;
	private Button pass_item_bt;
	private TextView tv_title;
	private CourseFragment fragment;
	/**
	 * Chooses the analytics event id in the listener: 0, 1, or any other value.
	 */
	private int selectCategory;

	public PassAdapter(Context context,CourseFragment fragment,int selectCategory) {
		super(context);
		this.fragment=fragment;
		this.selectCategory=selectCategory;
	}


	@Override
	public int getCount() {
 		return super.getCount();
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {

		pass_l =getData(position);

		// A fresh row is inflated on each call, so ll starts empty and the tiles added below never
		// stack on those of an earlier binding.
		View itemView= inflater.inflate(R.layout.layout_pass_item, null);
		 ll=(LinearLayout) itemView.findViewById(R.id.pass_item_ll);
		 ll_title=(LinearLayout) itemView.findViewById(R.id.pass_item_ll_title);
		 pass_item_bt=(Button) itemView.findViewById(R.id.pass_item_bt);
		 tv_title=(TextView) itemView.findViewById(R.id.pass_item_tv_title);
		
		String temp="";
		// A name containing 空 hides the header button; the title row's visibility is left as the
		// layout sets it.
		if(pass_l.getName().contains("空")){
			pass_item_bt.setVisibility(View.GONE);
		}
		else{
			// Only a name that splits into exactly two parts, such as "Ch1#Start", shows the title
			// row ("Ch1") and a button label ("Start") and records the label in temp. A name such
			// as "a#b#c" puts the whole name on the button and leaves temp empty.
			if(pass_l.getName().contains("#")){
			String[] args=pass_l.getName().split("#");
			if (args.length==2) {
				ll_title.setVisibility(View.VISIBLE);
				tv_title.setText(args[0].toString());
				pass_item_bt.setText(args[1].toString());	
				temp=args[1].toString();
			}
			else{
				ll_title.setVisibility(View.GONE);
				pass_item_bt.setText(pass_l.getName());
			}	
			}
			else{
				ll_title.setVisibility(View.GONE);
				pass_item_bt.setText(pass_l.getName());
			}
		}
		
		// The header button's Pass copies the group's indexId and style and takes temp as its
		// name, which the listener then hands to startPass.
		Pass p=new Pass();
		p.setIndexId(pass_l.getIndexId());
		p.setStyle(pass_l.getStyle());
		p.setName(temp);
		pass_item_bt.setTag(p);
		pass_item_bt.setOnClickListener(listener);
		
		// Passes are laid out in rounds of three: one single tile, then a pair. The remainder
		// decides the final row. For example, 5 passes give cengshu 1 and yonum 2, so the rows are
		// [0], [1,2], [3,4]. With 4 passes the rows are [0], [1,2], [3].
		int passnum = pass_l.getPasses().size();
		int cengshu=passnum/3;
		int yonum=passnum % 3;
		//动态创建  (动态在XML里建立空的布局， java里用循环建立数据动态的布局)
		for (int j = 0; j < cengshu; j++) {
			// Round j places pass j*3 alone, then j*3+1 and j*3+2 together.
			addView(true,ll,context,j*3);
			addView(false,ll,context,j*3+1);
		}
		switch (yonum) {
		case 1:
			addView(true,ll,context,cengshu*3);
			break;
		case 2:
			// A remainder of 2 needs a pair, so cengshu*3 and cengshu*3+1 share one row.
			addView(false,ll,context,cengshu*3);
			break;
		default:
			break;
		}
		
 		return itemView;
	}
	
	/**
	 * Adds one centred horizontal row to view, holding pass index alone or the passes at index and
	 * index+1. Each tile shows its subject and exam count, shows right/wrong counts only for style
	 * 1 and the lock icon only for style 3, and gives its style and name to the PassCircle. The
	 * caller must make sure index+1 exists when isSingle is false.
	 */
	public void addView(boolean isSingle,LinearLayout view,Context context,int index){
		LayoutInflater layoutInflater= LayoutInflater.from(context);


		LinearLayout ll1 = new LinearLayout(context);
		ll1.setOrientation(LinearLayout.HORIZONTAL);
		if (isSingle) {
			ll1.setGravity(Gravity.CENTER_HORIZONTAL);
			View itemView1= layoutInflater.inflate(R.layout.layout_pass_item_item, null);
			// Reads the group from pass_l, so it depends on getView having set that field first.
			Pass p =  (Pass)pass_l.getPasses().get(index);
			
			TextView pass_item_tv_name=(TextView) itemView1.findViewById(R.id.pass_item_tv_name);
			pass_item_tv_name.setText(p.getSubject()+"【共"+p.getExamCount()+"题】");

			LinearLayout pass_item_done_ll=(LinearLayout) itemView1.findViewById(R.id.pass_item_done_ll);

			if (p.getStyle()==1) {
				pass_item_done_ll.setVisibility(View.VISIBLE);
				
				TextView pass_item_tv_right=(TextView) itemView1.findViewById(R.id.pass_item_tv_right);
				pass_item_tv_right.setText(getString(R.string.pass_item_right, p.getRight()));
				TextView pass_item_tv_wrong=(TextView) itemView1.findViewById(R.id.pass_item_tv_wrong);
				pass_item_tv_wrong.setText(getString(R.string.pass_item_wrong, p.getWrong()));

			}
			else{
				pass_item_done_ll.setVisibility(View.GONE);	
			}

        	  ImageView iv=(ImageView) itemView1.findViewById(R.id.pass_item_iv_lock);
 				
				if (p.getStyle() == 3) {
					 iv.setVisibility(View.VISIBLE);
				}
				else{
					iv.setVisibility(View.GONE);
				}

			// Each tile gets its Pass as a tag so the shared listener can tell which pass was
			// clicked.
			itemView1.setTag(p);
			itemView1.setOnClickListener(listener);

		    PassCircle pc = (PassCircle) itemView1.findViewById(R.id.passcircle);
		    pc.setStyle(p.getStyle());
		    pc.setText(p.getName());
			ll1.addView(itemView1);
			view.addView(ll1);
		}
		else{
			ll1.setGravity(Gravity.CENTER_HORIZONTAL);
			
			View itemView1 = layoutInflater.inflate(R.layout.layout_pass_item_item, null);
			Pass p1 =  (Pass)pass_l.getPasses().get(index);
			
			LinearLayout pass_item_done_ll=(LinearLayout) itemView1.findViewById(R.id.pass_item_done_ll);
			
			
			TextView pass_item_tv_name=(TextView) itemView1.findViewById(R.id.pass_item_tv_name);
			pass_item_tv_name.setText(p1.getSubject()+"【共"+p1.getExamCount()+"题】");
            if (((Pass)pass_l.getPasses().get(index)).getStyle()==1) {
            	pass_item_done_ll.setVisibility(View.VISIBLE);
				TextView pass_item_tv_right=(TextView) itemView1.findViewById(R.id.pass_item_tv_right);
				pass_item_tv_right.setText(getString(R.string.pass_item_right, p1.getRight()));
				TextView pass_item_tv_wrong=(TextView) itemView1.findViewById(R.id.pass_item_tv_wrong);
				pass_item_tv_wrong.setText(getString(R.string.pass_item_wrong, p1.getWrong()));
            }
            else{
            	pass_item_done_ll.setVisibility(View.GONE);            	
            } 
            
            ImageView iv=(ImageView) itemView1.findViewById(R.id.pass_item_iv_lock);
				if (p1.getStyle() == 3) {
					 iv.setVisibility(View.VISIBLE);
				}
				else{
					iv.setVisibility(View.GONE);	
				}
				PassCircle pc = (PassCircle) itemView1.findViewById(R.id.passcircle);
				pc.setText(p1.getName());
				pc.setStyle(p1.getStyle());

			itemView1.setTag(p1);
			itemView1.setOnClickListener(listener);

			View itemView2 = layoutInflater.inflate(R.layout.layout_pass_item_item, null);
			Pass p2=(Pass)pass_l.getPasses().get(index+1);
			
			TextView pass_item_tv_name2=(TextView) itemView2.findViewById(R.id.pass_item_tv_name);
			pass_item_tv_name2.setText(p2.getSubject()+"【共"+p2.getExamCount()+"题】");
			LinearLayout pass_item_done_ll2=(LinearLayout) itemView2.findViewById(R.id.pass_item_done_ll);
            
			if (p2.getStyle()==1) {
				pass_item_done_ll2.setVisibility(View.VISIBLE);
				TextView pass_item_tv_right=(TextView) itemView2.findViewById(R.id.pass_item_tv_right);
				pass_item_tv_right.setText(getString(R.string.pass_item_right, p2.getRight()));
				TextView pass_item_tv_wrong=(TextView) itemView2.findViewById(R.id.pass_item_tv_wrong);
				pass_item_tv_wrong.setText(getString(R.string.pass_item_wrong, p2.getWrong()));

			}
			else{
				pass_item_done_ll2.setVisibility(View.GONE);
				
			}
 		
			  ImageView iv2=(ImageView) itemView2.findViewById(R.id.pass_item_iv_lock);
				if (p2.getStyle() == 3) {
					 iv2.setVisibility(View.VISIBLE);
				}
				else{
					iv2.setVisibility(View.GONE);	
				}
				PassCircle pc2 = (PassCircle) itemView2.findViewById(R.id.passcircle);
				pc2.setText(p2.getName());  

				pc2.setStyle(p2.getStyle());

			itemView2.setTag(p2);
			itemView2.setOnClickListener(listener);
	
			ll1.addView(itemView1);
			ll1.addView(itemView2);

			view.addView(ll1);
		}
		
	}

	/**
	 * Logs the event for the category, then reads the clicked view's Pass tag. The cast holds
	 * because every view given this listener has a Pass tag set just before.
	 */
	View.OnClickListener listener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(selectCategory==0){
				MobclickAgent.onEvent(fragment.getActivity(), "click152");
			}
			else if(selectCategory==1){
				MobclickAgent.onEvent(fragment.getActivity(), "click161");
			}
			else{
				MobclickAgent.onEvent(fragment.getActivity(), "click170");

			}

			  Pass pass = (Pass)v.getTag();
			  fragment.startPass(pass.getIndexId(),pass.getStyle(),pass.getSubject(),pass.getName());
		}
	};
	static class ViewHolder extends BaseViewHolder {
		public ViewHolder(View view) {
			super(view);
		}
	}

}
