/*
 * Draws the town map with seven building buttons, lock icons over locked levels and a top icon
 * bar, and layers the level, rank, build and task panels over it. Panel callbacks never touch
 * panels directly: they call postEvent, which queues into a static Vector shared by all instances.
 * The end of render takes the newest queued event and creates or releases the matching panel.
 * While a panel is visible, touches go to one panel only; otherwise they go to the buttons, whose
 * touch positions must equal the positions render draws them at. enterLevel and startNewLevel hand
 * the engine over to the game state holder's screen, resuming saved progress when it loads and is
 * unfinished.
 */
package yy.game.mrabbit.town.scene;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;

import java.util.Vector;

import yy.engine.core.game.GameEngine;
import yy.engine.core.game.util.SoundPlayer;
import yy.engine.core.game.util.resource.ResourceManager;
import yy.engine.core.game.util.sprite.data.Sprite;
import yy.engine.core.game.ui.Button;
import yy.engine.core.game.ui.Screen;
import yy.engine.core.game.ui.event.TouchEvent;
import yy.game.mrabbit.data.GameConfig;
import yy.game.mrabbit.data.LevelInfo;
import yy.game.mrabbit.data.ScoreManager;
import yy.game.mrabbit.state.GameState;
import yy.game.mrabbit.state.GameStateHolder;
import yy.game.mrabbit.menu.MainScreen;
import yy.game.mrabbit.ui.town.panel.BuildPanel;
import yy.game.mrabbit.ui.town.panel.LevelPanel;
import yy.game.mrabbit.ui.town.panel.RankPanel;
import yy.game.mrabbit.ui.town.panel.TaskPanel;

//小镇场景
public final class TownScene extends Screen{
	//事件集合
	private static Vector pendingEvents=new Vector();

	//级别面板
	private LevelPanel lp=null;
	//排行榜
	private RankPanel rp=null;
	//建设面板
	private BuildPanel build_panel=null;
	//任务面板
	private TaskPanel task_panel=null;
	
	//七个建筑物
	private Button bt0=null;
	/**
	 * Together with bt0, these pair by index with frames 0 to 6 of animation 1 in b003.mo and with
	 * entries 0 to 6 of ScoreManager's levels list, which decides whether render puts a lock over
	 * each building.
	 */
	private Button bt1=null;
	private Button bt2=null;
	private Button bt3=null;
	private Button bt4=null;
	private Button bt5=null;
	private Button bt6=null;
	//顶部图标按钮
	private Button bt_rank=null;
	/**
	 * bt_rank opens the rank panel, bt_shop posts the same task-panel event TaskPanelOpenCallback
	 * sends, and bt_task uses TaskButtonCallback.
	 */
	private Button bt_shop=null;
	private Button bt_task=null;

	/**
	 * A button is built only when its sprite and frame exist, so any button field may stay null
	 * and every later use checks it. Each button is sized from the frame rect's right and bottom
	 * at origin 0,0; its screen position is passed in on every draw and touch call instead.
	 */
	public TownScene(){
		//创建各个按钮
		Sprite mo0=ResourceManager.getInstance().getSprite(
				"mo/b003.mo",
				System.currentTimeMillis()
				);
		
		if(mo0!=null){
			Rect r=mo0.getFrameRect(1,0);
			if(r!=null){
				bt0=new Button(0,0,r.right,r.bottom);
				bt0.enablePressEffect();
				bt0.setStateColor(0,0x66999999);
				bt0.setHandler(new Building0Callback(this));
			}
			r=mo0.getFrameRect(1,1);
			if(r!=null){
				bt1=new Button(0,0,r.right,r.bottom);
				bt1.enablePressEffect();
				bt1.setStateColor(0,0x66999999);
				bt1.setHandler(new Building1Callback(this));
			}
			r=mo0.getFrameRect(1,2);
			if(r!=null){
				bt2=new Button(0,0,r.right,r.bottom);
				bt2.enablePressEffect();
				bt2.setStateColor(0,0x66999999);
				bt2.setHandler(new Building2Callback(this));
			}
			r=mo0.getFrameRect(1,3);
			if(r!=null){
				bt3=new Button(0,0,r.right,r.bottom);
				bt3.enablePressEffect();
				bt3.setStateColor(0,0x66999999);
				bt3.setHandler(new Building3Callback(this));
			}
			r=mo0.getFrameRect(1,4);
			if(r!=null){
				bt4=new Button(0,0,r.right,r.bottom);
				bt4.enablePressEffect();
				bt4.setStateColor(0,0x66999999);
				bt4.setHandler(new Building4Callback(this));
			}
			r=mo0.getFrameRect(1,5);
			if(r!=null){
				bt5=new Button(0,0,r.right,r.bottom);
				bt5.enablePressEffect();
				bt5.setStateColor(0,0x66999999);
				bt5.setHandler(new Building5Callback(this));
			}
			r=mo0.getFrameRect(1,6);
			if(r!=null){
				bt6=new Button(0,0,r.right,r.bottom);
				bt6.enablePressEffect();
				bt6.setStateColor(0,0x66999999);
				bt6.setHandler(new Building6Callback(this));
			}
		}
		
		// The top icons come from frames 10, 5 and 6 of animation 0 in i001.mo, the same frames
		// render and onTouch use to lay them out.
		Sprite mo1=ResourceManager.getInstance().getSprite("mo/i001.mo",System.currentTimeMillis());
		
		if(mo1!=null){
			Rect r_tmp=mo1.getFrameRect(0,10);
			if(r_tmp!=null){
				bt_rank=new Button(0,0,r_tmp.right,r_tmp.bottom);
				bt_rank.enablePressEffect();
				bt_rank.setStateColor(0,0x66999999);
				bt_rank.setHandler(new RankPanelOpenCallback(this));
			}
			r_tmp=mo1.getFrameRect(0,5);
			if(r_tmp!=null){
				bt_shop=new Button(0,0,r_tmp.right,r_tmp.bottom);
				bt_shop.enablePressEffect();
				bt_shop.setStateColor(0,0x66999999);
				bt_shop.setHandler(new TaskPanelOpenCallback(this));
			}
			r_tmp=mo1.getFrameRect(0,6);
			if(r_tmp!=null){
				bt_task=new Button(0,0,r_tmp.right,r_tmp.bottom);
				bt_task.enablePressEffect();
				bt_task.setStateColor(0,0x66999999);
				bt_task.setHandler(new TaskButtonCallback(this));
			}
		}
	}
	
	//向场景投递事件
	public static void postEvent(GameState e){
		// Each event is wrapped as a two-slot Vector holding the event and a null; render reads
		// only slot 0.
		Vector v=new Vector();
		v.addElement(e);
		v.addElement(null);
		// Locking the shared queue lets callbacks post while render is draining it.
		synchronized(pendingEvents){
			pendingEvents.addElement(v);
		}
	}
	
	//进入关卡：读取成功且未结束时继续建设，否则重新开始
	protected static void enterLevel(int level){
		// Progress is reset first so it starts empty before loadProgress fills it for this level.
		GameStateHolder.getInstance().progress.reset();
		if(ScoreManager.getInstance().loadProgress(GameStateHolder.getInstance().progress,level)){
			GameStateHolder.getInstance().resumeLevel(level);
			// Saved progress that is already finished is not resumed; the level starts over as if
			// nothing had been saved.
			if(GameStateHolder.getInstance().progress.isFinished()){
				startNewLevel(level);
			}else{
				GameEngine.setScreen(GameStateHolder.getInstance(),true);
				GameStateHolder.getInstance().showMessage("欢迎您继续建设美丽的小镇！");
				// Sound index 1 plays on entry; any exception from looking it up or playing it is
				// swallowed so entering the level still goes on.
				if(GameConfig.getInstance().soundOn && GameConfig.getInstance().soundFiles!=null){
					try{
						SoundPlayer.getInstance().play((String)GameConfig.getInstance().soundFiles.get(1));
					}catch(Exception e){
						//ignore!
					}
				}
			}
		}else{
			startNewLevel(level);
		}
	}
	
	//重新开始关卡
	private static void startNewLevel(int level){
		// Reached both when nothing loads and when loaded progress is finished; it goes through
		// startLevel instead of resumeLevel.
		GameStateHolder.getInstance().startLevel(level);
		GameEngine.setScreen(GameStateHolder.getInstance(),true);
		GameStateHolder.getInstance().showMessage("镇长大人，卷起您的袖子，赶快建设小镇吧！");
		if(GameConfig.getInstance().soundOn && GameConfig.getInstance().soundFiles!=null){
			try{
				SoundPlayer.getInstance().play((String)GameConfig.getInstance().soundFiles.get(1));
			}catch(Exception e){
				//ignore!
			}
		}
	}
	
	/**
	 * Only one panel advances per frame, chosen in the order build, rank, level; a visible panel
	 * behind an earlier visible one in that order gets no update.
	 */
	@Override
	public final void update(long curr){
		//是否有面板
		if(build_panel!=null && build_panel.isVisible()){
			//更新建造面板
			build_panel.update(curr);
		}else if(rp!=null && rp.isVisible()){
			//更新排行榜
			rp.update(curr);
		}else if(lp!=null && lp.isVisible()){
			//更新关卡面板
			lp.update(curr);
		}
	}
	
	@Override
	public final void render(Canvas cs,Paint p,long curr){
		final int W=GameEngine.screenWidth;

		//获取当前地图
		Sprite mo0=ResourceManager.getInstance().getSprite("mo/b003.mo",curr);
		
		// Index k of this list belongs to building k; a list shorter than seven leaves the later
		// buildings without lock icons.
		Vector clvs=ScoreManager.getInstance().levels;
		
		if(mo0!=null){
			//建筑物锁图标
			Rect r_lock=mo0.getFrameRect(2,0);
			// The lock frame's right and bottom serve as its width and height when centring it.
			int lockw=r_lock.right;
			int lockh=r_lock.bottom;
			
			//背景图
			mo0.drawFrame(cs,p,0,0,0,0);
			//按钮
			Rect r=mo0.getFrameRect(1,0);
			// These hard-coded building positions must equal the ones passed in onTouch, or taps
			// will miss the drawn buildings.
			mo0.drawFrame(cs,p,1,0,292,550);
			if(bt0!=null){ bt0.draw(cs,p,292,550,curr); }
			if(clvs.size()>0){
				if(((LevelInfo)clvs.get(0)).locked){
					// The lock is centred on the building: half the width difference plus the
					// building x. For a 120-wide building and a 40-wide lock at x 292 it lands at
					// 40+292 = 332; y works the same way with heights.
					mo0.drawFrame(cs,p,2,0,((r.right-lockw)>>1)+292,((r.bottom-lockh)>>1)+550);
				}
			}
			r=mo0.getFrameRect(1,1);
			mo0.drawFrame(cs,p,1,1,101,497);
			if(bt1!=null){ bt1.draw(cs,p,101,497,curr); }
			if(clvs.size()>1){
				if(((LevelInfo)clvs.get(1)).locked){
					mo0.drawFrame(cs,p,2,0,((r.right-lockw)>>1)+101,((r.bottom-lockh)>>1)+497);
				}
			}
			r=mo0.getFrameRect(1,2);
			mo0.drawFrame(cs,p,1,2,266,362);
			if(bt2!=null){ bt2.draw(cs,p,266,362,curr); }
			if(clvs.size()>2){
				if(((LevelInfo)clvs.get(2)).locked){
					mo0.drawFrame(cs,p,2,0,((r.right-lockw)>>1)+266,((r.bottom-lockh)>>1)+362);
				}
			}
			r=mo0.getFrameRect(1,3);
			mo0.drawFrame(cs,p,1,3,2,293);
			if(bt3!=null){ bt3.draw(cs,p,2,293,curr); }
			if(clvs.size()>3){
				if(((LevelInfo)clvs.get(3)).locked){
					mo0.drawFrame(cs,p,2,0,((r.right-lockw)>>1)+2,((r.bottom-lockh)>>1)+293);
				}
			}
			r=mo0.getFrameRect(1,4);
			mo0.drawFrame(cs,p,1,4,157,215);
			if(bt4!=null){ bt4.draw(cs,p,157,215,curr); }
			if(clvs.size()>4){
				if(((LevelInfo)clvs.get(4)).locked){
					mo0.drawFrame(cs,p,2,0,((r.right-lockw)>>1)+157,((r.bottom-lockh)>>1)+215);
				}
			}
			r=mo0.getFrameRect(1,5);
			mo0.drawFrame(cs,p,1,5,299,132);
			if(bt5!=null){ bt5.draw(cs,p,299,132,curr); }
			if(clvs.size()>5){
				if(((LevelInfo)clvs.get(5)).locked){
					mo0.drawFrame(cs,p,2,0,((r.right-lockw)>>1)+299,((r.bottom-lockh)>>1)+132);
				}
			}
			r=mo0.getFrameRect(1,6);
			mo0.drawFrame(cs,p,1,6,10,120);
			if(bt6!=null){ bt6.draw(cs,p,10,120,curr); }
			if(clvs.size()>6){
				if(((LevelInfo)clvs.get(6)).locked){
					mo0.drawFrame(cs,p,2,0,((r.right-lockw)>>1)+10,((r.bottom-lockh)>>1)+120);
				}
			}
		}

		//顶部背板
		p.setColor(0x66333333);
		cs.drawRect(new Rect(0,0,W,80),p);
		
		Sprite mo1=ResourceManager.getInstance().getSprite("mo/i001.mo",curr);
		
		//排行按钮
		if(mo1!=null){
			Rect r_tmp=mo1.getFrameRect(0,10);
			// Icons are packed right to left with 8-pixel gaps: with W 480 and a 64-wide rank
			// icon, x is 480-64-8 = 408, and a 64-wide next icon goes at 408-72 = 336.
			int x_tmp=W-r_tmp.right-8;
			mo1.drawFrame(cs,p,0,10,x_tmp,8);
			if(bt_rank!=null){ bt_rank.draw(cs,p,x_tmp,8,curr); }
			
			r_tmp=mo1.getFrameRect(0,5);
			x_tmp-=r_tmp.right+8;
			mo1.drawFrame(cs,p,0,5,x_tmp,8);
			if(bt_shop!=null){ bt_shop.draw(cs,p,x_tmp,8,curr); }
			
			r_tmp=mo1.getFrameRect(0,6);
			x_tmp-=r_tmp.right+8;
			mo1.drawFrame(cs,p,0,6,x_tmp,8);
			if(bt_task!=null){ bt_task.draw(cs,p,x_tmp,8,curr); }
		}

		/*************************************
		 * 层
		 *************************************/
		//级别面板
		if(lp!=null && lp.isVisible()){
			// Panels are drawn in the order level, rank, build, task, so a later one paints over
			// an earlier one when several are visible.
			lp.render(cs,p,curr);
		}
		
		//排行榜层
		if(rp!=null && rp.isVisible()){
			rp.render(cs,p,curr);
		}

		//建造层
		if(build_panel!=null && build_panel.isVisible()){
			build_panel.render(cs,p,curr);
		}
		
		//任务面板层
		if(task_panel!=null && task_panel.isVisible()){
			task_panel.render(cs,p,curr);
		}

		//事件处理：每次最多处理一个事件（若有）
		if(pendingEvents.size()>0){
			//重点：无论处理什么事件，始终取最后一个，其他的丢弃！
			Vector v;
			// Every older queued event is dropped, not only the one taken. Taking and clearing hold
			// the queue's lock, so an event posted meanwhile is not wiped unhandled.
			synchronized(pendingEvents){
				v=(Vector)pendingEvents.lastElement();
				pendingEvents.removeAllElements();
			}

			// Events are applied after drawing, so a panel created or released here first appears
			// or vanishes on the next frame.
			GameState me=(GameState)v.elementAt(0);
			// Open events do nothing while the panel already exists and close events do nothing
			// while it is null, so a repeated open reuses the existing panel.
			if(me==GameState.MSTATE_1001 && rp==null){
				rp=new RankPanel();
				// The rank panel gets BuildPanelOpenCallback as its build callback, so it asks for
				// the build panel through the same queue.
				rp.setCloseCallback(new RankPanelCloseCallback(this));
				rp.setBuildCallback(new BuildPanelOpenCallback(this));
			}
			if(me==GameState.MSTATE_1002 && rp!=null){
				rp.release();
				rp=null;
			}
			if(me==GameState.MSTATE_1061){
				// The task panel is made visible here explicitly, also when it already existed.
				if(task_panel==null){
					task_panel=new TaskPanel(new TaskPanelCloseCallback(this));
				}
				if(task_panel!=null){
					task_panel.setVisible(true);
				}
			}
			if(me==GameState.MSTATE_1062 && task_panel!=null){
				task_panel.release();
				task_panel=null;
			}
			if(me==GameState.MSTATE_1011 && build_panel==null){
				build_panel=new BuildPanel();
				build_panel.setCloseCallback(new BuildPanelCloseCallback(this));
			}
			if(me==GameState.MSTATE_1012 && build_panel!=null){
				build_panel.release();
				build_panel=null;
			}
		}
	}
	
	/**
	 * Package-private because ExitCallback releases it and sets it back to null, so openRanking
	 * builds a fresh one next time.
	 */
	MenuPanel mp=null;
	@Override
	public final boolean onKeyDown(int kc,KeyEvent ke){
		// Back always leaves the town for a new MainScreen; every key, back or not, is reported as
		// handled by returning true.
		if(kc==KeyEvent.KEYCODE_BACK){
			GameEngine.setScreen(new MainScreen(),true);
		}
		return true;
	}

	@Override
	public final boolean onTouch(TouchEvent cs,long curr){
		final int W=GameEngine.screenWidth;
		
		// A touch goes to one visible panel only, checked in the order task, build, rank, level;
		// the town buttons get it only when none is visible.
		if(task_panel!=null && task_panel.isVisible()){
			task_panel.onTouch(cs,curr);
		}else if(build_panel!=null && build_panel.isVisible()){
			build_panel.onTouch(cs,curr);
		}else if(rp!=null && rp.isVisible()){
			rp.onTouch(cs,curr);
		}else if(lp!=null && lp.isVisible()){
			lp.onTouch(cs,curr);
		}else{
			// These positions mirror the ones render draws bt0 to bt6 at.
			if(bt0!=null){ bt0.onTouch(cs,292,550,curr); }
			if(bt1!=null){ bt1.onTouch(cs,101,497,curr); }
			if(bt2!=null){ bt2.onTouch(cs,266,362,curr); }
			if(bt3!=null){ bt3.onTouch(cs,2,293,curr); }
			if(bt4!=null){ bt4.onTouch(cs,157,215,curr); }
			if(bt5!=null){ bt5.onTouch(cs,299,132,curr); }
			if(bt6!=null){ bt6.onTouch(cs,10,120,curr); }
			
			Sprite mo1=ResourceManager.getInstance().getSprite("mo/i001.mo",curr);

			//排行按钮
			if(mo1!=null){
				Rect r_tmp=mo1.getFrameRect(0,10);
				// The same right-to-left layout as render is recomputed so each icon's touch area
				// matches where it was drawn.
				int x_tmp=W-r_tmp.right-8;
				if(bt_rank!=null){ bt_rank.onTouch(cs,x_tmp,8,curr); }
				
				r_tmp=mo1.getFrameRect(0,5);
				x_tmp-=r_tmp.right+8;
				if(bt_shop!=null){ bt_shop.onTouch(cs,x_tmp,8,curr); }
				
				r_tmp=mo1.getFrameRect(0,6);
				x_tmp-=r_tmp.right+8;
				if(bt_task!=null){ bt_task.onTouch(cs,x_tmp,8,curr); }
			}
		}
		// Returns false on every path.
		return false;
	}
	
	protected final void openRanking(){
		// The menu panel is created once and kept in mp until ExitCallback releases it.
		if(mp==null){
			mp=new MenuPanel(new ExitCallback(this));
		}
		if(mp!=null){
			GameEngine.setScreen(mp,false);	
		}
		
		// An exception from the analytics call is swallowed; the menu is already shown by then.
		try{
			MobclickAgent.onEvent(GameEngine.context, "打开排行榜");
		}catch(Exception e){
			//ignore!
		}
	}
	
	//显示级别信息
	protected final void showLevelInfo(int i){
		//有关联的地图，级别总是1~n
		Vector clvs=ScoreManager.getInstance().levels;
		// i is 1-based, so building 1 maps to levels index 0; a missing list returns without
		// showing the panel.
		if(clvs==null){ return; }
		
		LevelInfo clv=null;
		
		// An out-of-range index throws from get and is caught, so it returns just like a null
		// entry does.
		try{
			clv=(LevelInfo)clvs.get(i-1);
			if(clv==null){ return; }
		}catch(Exception e){
			return;
		}
		
		//预加载关联中间地图
		ResourceManager.getInstance().getSprite("mo/"+clv.mapFile,System.currentTimeMillis());
		
		// The level panel is created once and reused; each call overwrites its level, title,
		// description, score and lock state.
		if(lp==null){
			lp=new LevelPanel();
			lp.setCloseCallback(new LevelPanelCloseCallback(this));
		}
		
		lp.setLevel(i);
		
		//关卡名称
		lp.setTitle(clv.name);
		
		//状态
		if(clv.locked){
			//查询关联关卡
			String lcn="该地图还未解锁";
			Vector clvs0=ScoreManager.getInstance().levels;
			if(clvs0!=null){
				// requiredLevel is 1-based too: a value of 3 names index 2, and a value outside
				// the list keeps the generic not-unlocked text.
				int ili=clv.requiredLevel-1;
				if(ili>=0 && ili<clvs0.size()){
					LevelInfo clv0=(LevelInfo)clvs0.get(ili);
					// A null name of the required level shows as empty brackets instead of the
					// text null.
					lcn="需要在 ["+(clv0.name==null?"":clv0.name)+"] 达到"+clv.requiredScore+"分，才能解锁";
				}
			}
			lp.setDescription(lcn);
		}else{
			lp.setDescription(clv.description);
		}
		int cs=clv.score;
		lp.setScore(cs);
		lp.setLocked(clv.locked);
		lp.setVisible(true);
	}
	
}
