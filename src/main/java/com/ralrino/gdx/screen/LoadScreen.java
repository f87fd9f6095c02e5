/*
 * Shows a loading screen while the shared asset manager works through its queue, then hands off to
 * a new CJScreen. The constructor starts the preload and stacks seven images and a percent label
 * on the stage. Each render cycles three dots on a 3-second timer and, until loading ends, polls
 * the asset manager to update the label and raise the liquid image. Once the queue is done and
 * this is the game's screen, it starts the full load and fades to the CJScreen.
 */
package com.ralrino.gdx.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.ralrino.gdx.MyGdxSystem;
import com.ralrino.gdx.tools.GameAssets;
import com.ralrino.gdx.tools.TransitionScreenFade;
import com.ralrino.gdx.tools.RalriNoScreen;
import com.ralrino.gdx.tools.WidgetFactory;

public class LoadScreen extends RalriNoScreen implements Disposable{   
    //圖片     
    private Image bg,board0,up,board1;
    //點
    private Image[] point=new Image[3];
    //數字
    private Label lb;
    
    private boolean LoadingEnd;
    private float iNum;

    public LoadScreen() {
        //预加载
        GameAssets.getInstance().preLoad();
        
        //加载图片
        bg=new Image(new Texture(Gdx.files.internal("loading/bg.jpg")));
        board0=new Image(new Texture(Gdx.files.internal("loading/glass.png")));
        up=new Image(new Texture(Gdx.files.internal("loading/liquid.png")));
        board1=new Image(new Texture(Gdx.files.internal("loading/mask.png")));
        
        point[0]=new Image(new Texture(Gdx.files.internal("loading/dot.png")));
        point[1]=new Image(new Texture(Gdx.files.internal("loading/dot.png")));
        point[2]=new Image(new Texture(Gdx.files.internal("loading/dot.png")));
        lb=WidgetFactory.getLabel("font/num_s.fnt","font/num_s.png","0%");

        //設置圖片位置
        bg.setPosition(0, 0);
        // Only the background is scaled to the stage; every other actor sits at fixed pixel
        // coordinates.
        bg.setSize(stage.getWidth(), stage.getHeight());

        // Subtracting each image's height turns the given y into its top edge, so board0's top
        // sits at 554 whatever its height.
        board0.setPosition(154, 554-board0.getHeight());
        board1.setPosition(169, 552-board1.getHeight());
        up.setPosition(169, 431-up.getHeight());
        lb.setPosition(224, 482);
        
        point[0].setPosition(268, 382);
        point[1].setPosition(276, 382);
        point[2].setPosition(284, 382);

        //加载舞台
        stage.addActor(bg);
        stage.addActor(up);
        stage.addActor(board1);
        stage.addActor(board0);
        stage.addActor(point[0]);
        stage.addActor(point[1]);
        stage.addActor(point[2]);
        stage.addActor(lb);
        
        LoadingEnd=false;
        iNum=0;
    }

    @Override
    public void render(float delta) {
    	super.render(delta);
    	
    	iNum+=delta;
    	if(iNum>=3.0f)iNum=0f;
		// Dot i shows once iNum reaches i: at 0.5 only dot 0, at 1.2 dots 0 and 1, at 2.5 all
		// three, then the wrap at 3 s drops back to one dot; dot 0 is never hidden.
		for(int i=0;i<3;i++){
			if(iNum>=i)point[i].setVisible(true);
			else point[i].setVisible(false);
		}
    	
    	if(!LoadingEnd){
    	    // update() returns true once the queue is finished. LoadingEnd makes this branch run
    	    // only once, and only after the fade in has made this the game's screen.
    	    if (GameAssets.getInstance().assetManager.update() && MyGdxSystem.game.getScreen() == this) {
                //核心圖片加载完毕
                LoadingEnd=true;
    	    	
                lb.setText((int)(GameAssets.getInstance().assetManager.getProgress()*100)+"%");
    	    	// The liquid's top is 424 plus 129 times progress, so it rises from 424 to 553; at
    	    	// progress 0.5 it sits at 488.5.
    	    	up.setPosition(169, 424-up.getHeight()+GameAssets.getInstance().assetManager.getProgress()*129);
    	    	
                // Runs once, and only after the preload queue has drained.
                GameAssets.getInstance().loadAssets();
                
        		//加载完毕之后，切换到CJScreen
        		MyGdxSystem.game.cjScreen=new CJScreen(){
        			@Override
        			public void notify(String msg) {
        				if(msg.equals("SYSTEM_EXIT")){
        	            	MyGdxSystem.game.notify(null,msg);
        	            }
        				else if(msg.equals("buy90"))
        	            	MyGdxSystem.game.notify(null,msg);
        				else if(msg.equals("buy198"))
        	            	MyGdxSystem.game.notify(null,"coinnum02");
        				else if(msg.equals("buy324"))
        	            	MyGdxSystem.game.notify(null,"coinnum03");
        				else if(msg.equals("buy585"))
        	            	MyGdxSystem.game.notify(null,"coinnum04");
        			}
        		};
        		
    			System.out.println("MyGdxSystem game:"+MyGdxSystem.game.toString());
        		TransitionScreenFade trsScr=new TransitionScreenFade();
        		trsScr.transition(MyGdxSystem.game.getScreen(), MyGdxSystem.game.cjScreen);
    	    }
    	    else{
                // Also reached when the queue is done but the fade in has not finished, so the
                // check repeats next frame.
                lb.setText((int)(GameAssets.getInstance().assetManager.getProgress()*100)+"%");
    	    	up.setPosition(169, 424-up.getHeight()+GameAssets.getInstance().assetManager.getProgress()*129);
    	    }
    	}
    }

    @Override
    public void dispose() {
        super.dispose();
        // The seven textures made in the constructor belong to this screen alone.
        for(Image image:new Image[]{bg,board0,up,board1,point[0],point[1],point[2]})
            ((TextureRegionDrawable)image.getDrawable()).getRegion().getTexture().dispose();
    }
}
