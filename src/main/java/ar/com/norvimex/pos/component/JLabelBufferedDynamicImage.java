package ar.com.norvimex.pos.component;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

/**
 * Label de DynamicGraphicsComponent. Unlike its parent it shows the image as the toolkit decodes
 * it, without a still copy, so an animated GIF keeps playing in the label.
 */
public class JLabelBufferedDynamicImage extends JLabelBufferedImage
{
	private static final long serialVersionUID = 1L;

	/**
	 * Imagen animada mostrada; flushed when another one replaces it.
	 */
	protected Image image = null;

	public JLabelBufferedDynamicImage()
	{
		super();
	}

	/**
	 * Carga la imagen del archivo y la muestra animada. As in the parent, the file is read again
	 * on every call, and a null path or a file that cannot be decoded leaves the label empty.
	 * @param _pathString ruta del archivo
	 */
	public void setImagen(String _pathString)
	{
		if (image != null)
			image.flush();
		image = null;
		ImageIcon _imageIcon = null;

		if (_pathString != null)
		{
			// ImageIcon waits until the image is loaded; the label repaints the later frames.
			_imageIcon = new ImageIcon(Toolkit.getDefaultToolkit().createImage(_pathString));
			if (_imageIcon.getImageLoadStatus() == MediaTracker.ERRORED || _imageIcon.getIconWidth() <= 0)
				_imageIcon = null;
			else
				image = _imageIcon.getImage();
		}

		setIcon(_imageIcon);
	}
}
