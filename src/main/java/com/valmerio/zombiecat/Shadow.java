/*
 * A black rectangle that starts fully transparent. fadeIn re-attaches it to its parent and then
 * runs a 30-step Fade action that sets the alpha from one given value to another, so it can darken
 * or lighten whatever lies beneath it.
 */
package com.valmerio.zombiecat;

import com.valmerio.zombiecat.action.Action;
import com.valmerio.zombiecat.action.Fade;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Shadow extends ColorRectangle  {

	public Shadow(Entity parent, float width, float height, VertexBufferObjectManager rectVBO) {
		super(parent, width, height, rectVBO);
		setColor(0.0f, 0.0f, 0.0f);
		setAlpha(0.0f); 
	}
	
	public void fadeIn(float from, float to) {
		Fade fade = new Fade(from, to, 30, new Fade.Callback() {
			@Override
			public void onInit(Action act) {
				detach();
				attach(); 
			}
			
			@Override
			public void onFinish(Action act) {
			}
			
			@Override
			public void onFade(float alpha) {
				setAlpha(alpha); 
			}
		});
		
		setAction(fade); 
	}
}
