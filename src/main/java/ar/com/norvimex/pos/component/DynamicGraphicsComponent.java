package ar.com.norvimex.pos.component;

import ar.com.norvimex.pos.compatibility.KeyboardListener;

import javax.swing.JLabel;

/**
 * Definicion del Componente Grafico
 */
public class DynamicGraphicsComponent extends GraphicsComponent {
	private static final long serialVersionUID = 1L;
 
    /**
     * Crea el componente
     */
    public DynamicGraphicsComponent(){
   	 	// The base initialization runs from the constructor, before any image is shown.
   	 	super.initialize();
    }
    
	/**
	 * Muestra una imagen en el componente grafico
	 * @param _nameString - nombre con el que se identifica la imagen
	 * @param _pathString - ruta donde se encuentra la imagen
	 */
	@Override
	public void showImage(String _nameString, String _pathString) {

		// Generamos nuevo objeto del tipo ImageReference con los parametros recibidos
		ImageReference _imageReference = new ImageReference();
		_imageReference.setNameString(_nameString);
		_imageReference.setPathString(_pathString);
		
		try{
			// Flushing, relabeling and loading happen as one step under lockObject1. Other holders
			// of that lock cannot interleave with it.
			synchronized(lockObject1){
				// Releases the resources of the previous image before the new one is loaded.
				if(this.image != null)this.image.flush();//lo marcamos para eliminar la anterior
				getGraphicsLabel().setImagen(_imageReference.getPathString());
				// Any exception is printed to System.err, so showImage never throws to its caller.
				this.image = JLabelBufferedImage.toBufferedImage(this.getImage(_imageReference.getPathString()));//Cargamos el Imagen
			}
		}catch(Exception _exception){_exception.printStackTrace(System.err);}
	}
	
	/**
	 * Definicion del Label que sostiene las imagenes del componente
	 * @return JLabelBufferedImage
	 */
	@Override
	public JLabelBufferedImage getGraphicsLabel() {
		// The label is created once, lazily. If construction throws, handleException is called and
		// null may be returned.
		if (ivjGraphicsLabel == null) {
			try {
				ivjGraphicsLabel = new JLabelBufferedDynamicImage();
				ivjGraphicsLabel.setName("GraphicsLabel");
				ivjGraphicsLabel.setText("");
				ivjGraphicsLabel.setAlignmentX(0.5F);
				ivjGraphicsLabel.setVerticalAlignment(JLabel.CENTER);
				ivjGraphicsLabel.setHorizontalAlignment(JLabel.CENTER);
				
				//register the keyboard listener
				ivjGraphicsLabel.addKeyListener(KeyboardListener.getInstance());
			} catch (java.lang.Throwable ivjExc) {
                	handleException(ivjExc);
			}
		}
		return ivjGraphicsLabel;
	}
	
}
