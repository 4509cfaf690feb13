package ar.com.norvimex.pos.component;

import ar.com.norvimex.communication.Message;
import ar.com.norvimex.pos.message.TableInputMessage;

import java.awt.Color;
import java.awt.Point;

import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Table with validation.
 */
public class TableWithValidationComponent extends TableComponent {

	/** Logger */
	private static Logger logger = Logger.getLogger(TableWithValidationComponent.class);
	private static final long serialVersionUID = 1L;
	/**
	 * The cell currently painted with the selected-row color; null when no row is selected.
	 */
	TableRenderer currentCell = null;	
	private FormComponent formRef = null;
	
	/**
	 * Constructor.
	 */
	public TableWithValidationComponent() {
		super();
	}

	// Config the current velue
	private void deselectItem() {
            // It has previus level
            if (currentCell != null) {
            	// Generate message
            	TableInputMessage _tableInputMessage = new TableInputMessage();

            	// Consolide properties
            	_tableInputMessage.setComponentNameString(getNameString());
            	_tableInputMessage.setActionString("addtext");
            	_tableInputMessage.setId("TABLE");
            	String _color = recoverStringRGB(getForeground());
            	_tableInputMessage.setForegroundString(_color);
            	// Message Y positions are 1-based and the lookup subtracts 1, so only column 0 is
            	// recolored.
            	_tableInputMessage.setYPosition(1);
            	_tableInputMessage.setXPosition(currentCell.getXPosition());
            	
            	// Goes through super.addTextRow so the override below, which would mark the row
            	// selected again, is bypassed.
            	super.addTextRow(_tableInputMessage);
            	
            	// Clean up the reference
                currentCell = null;
            }
        }
       
        /**
         * Recupera el string del color.
         * @param _color Color que se envia en el formato str.
         * @return Retorna en string los valores del color con el camino de 0x en la cabecera.
         */
        public String recoverStringRGB(Color _color) {
            String _stringRGB = null;

            int _red = _color.getRed();
            int _green = _color.getGreen();
            int _blue = _color.getBlue();

            // Packs the channels as 0xRRGGBB and drops alpha: Color(255, 128, 0) gives 16744448,
            // which is "ff8000".
            _stringRGB = Integer.toHexString(_blue + (_green * 256) + (_red * 256 * 256));

            // Left-pads to six digits so Color.decode reads it back unchanged. Pure blue gives
            // "ff", padded to "0000ff" and returned as "0x0000ff".
            if (_stringRGB.length() < 6) {
                char[] _val = new char[6 - _stringRGB.length()];

                for (int _idx = 0; _idx < _val.length; _idx++) {
                    _val[_idx] = '0';
                }

                _stringRGB = new String(_val) + _stringRGB;
            }

            _stringRGB = "0x" + _stringRGB;

            return _stringRGB;
        }
        
       /* (non-Javadoc)
         * @see ar.com.norvimex.pos.component.TableComponent#addRow(ar.com.norvimex.communication.Message, int)
         */
        public void addRow(Message _message, int _iRow) {
        	// The old selection is cleared, then the row is added, then the new row becomes the
        	// selected one.
        	deselectItem();

        	TableInputMessage _tableInputMessage =
                        (TableInputMessage) _message;

                super.addRow(_message, _iRow);

                // The new row must already have a cell in column 0, since selectItem dereferences
                // it.
                selectItem(_tableInputMessage.getXPosition());
        }

        // Set the table like a text component, the main difference is the 
        // re set al color
        public void addTextRow(TableInputMessage _tableInputMessage) {
        	// Deselect the previously selected row
        	if (currentCell != null)
            	deselectItem();

        	Coordinates _coordinates = new Coordinates(_tableInputMessage.getXPosition(),
                    _tableInputMessage.getYPosition() - 1);
            // Taken before the update; it is null if no cell sits at those coordinates.
            currentCell = (TableRenderer)componentHashtable.get(_coordinates);       
            
           	String _color = recoverStringRGB(getSelectedRowColor());
            
        	// Unless the message brings its own color, the edited row is painted with the
        	// selected-row color.
        	if (!_tableInputMessage.isColor())
        		_tableInputMessage.setForegroundString(_color);

        	super.addTextRow(_tableInputMessage);
        }

        // Sets changes this item
        public void applyItemChanges(TableInputMessage _tableInputMessage) {
        	// Set the current cell
        	Coordinates _coordinates = new Coordinates(_tableInputMessage.getXPosition(),
                    _tableInputMessage.getYPosition() - 1);
            currentCell = (TableRenderer)componentHashtable.get(_coordinates);

            // Super class aply Change
            super.applyItemChanges(_tableInputMessage);
        }

        // set row x with the selected color
        protected void selectItem(int x) {
            // Generate message
            TableInputMessage _tableInputMessage = new TableInputMessage();

            // Consolide properties
            _tableInputMessage.setComponentNameString(getNameString());
            _tableInputMessage.setActionString("addtext");
            _tableInputMessage.setId("TABLE");
            String _color = recoverStringRGB(getSelectedRowColor());
            _tableInputMessage.setForegroundString(_color);
            _tableInputMessage.setYPosition(1);
            _tableInputMessage.setXPosition(x);

            Coordinates _coordinates = new Coordinates(_tableInputMessage.getXPosition(),
                    _tableInputMessage.getYPosition() - 1);
            TableRenderer _tableRenderer = (TableRenderer) componentHashtable.get(_coordinates);
            // Applied straight to the renderer, so no deselection happens here; callers clear the
            // old selection first.
            _tableRenderer.setProperties(_tableInputMessage);
            
            currentCell = (TableRenderer)componentHashtable.get(_coordinates);
            
            // validate and repaint make the color change visible at once.
            getJPanel1().validate();
            getJPanel1().repaint();
        }

        /* (non-Javadoc)
         * @see ar.com.norvimex.pos.component.TableComponent#removeComponent(int)
         */
        public void removeComponent(int _iRow) {
            super.removeComponent(_iRow);

            if (currentCell != null) {
            	deselectItem();
            }

            // After a removal the last remaining row is selected: with 5 rows left, count 4 plus 1
            // selects row 5. With no rows left, nothing is selected.
            int _iCount = getTableModelComponent().getRowCount() - 1;
            
            if (_iCount > -1) {
               _iCount += 1;
                selectItem(_iCount);
            }
        }
        
        public void showScroll(String _scrollType) {
        	// Matched ignoring case, with "dinamic" spelled exactly this way. Unknown values leave
        	// both policies unchanged.
        	_scrollType = _scrollType.toLowerCase();
        	
        	if (_scrollType.equals("both")) {
        		getJScrollPane1().setHorizontalScrollBarPolicy(
        				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        		getJScrollPane1().setVerticalScrollBarPolicy(
        				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        	} else if (_scrollType.equals("vertical")) {
        		getJScrollPane1().setHorizontalScrollBarPolicy(
        				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        		getJScrollPane1().setVerticalScrollBarPolicy(
        				ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        	} else if (_scrollType.equals("horizontal")) {
        		getJScrollPane1().setHorizontalScrollBarPolicy(
        				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        		getJScrollPane1().setVerticalScrollBarPolicy(
        				ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        	} else if (_scrollType.equals("none")) {
        		getJScrollPane1().setHorizontalScrollBarPolicy(
        				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        		getJScrollPane1().setVerticalScrollBarPolicy(
        				ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        	} else if (_scrollType.equals("dinamic")) {
        		getJScrollPane1().setHorizontalScrollBarPolicy(
        				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        		getJScrollPane1().setVerticalScrollBarPolicy(
        				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        	}
        }

	/* (non-Javadoc)
	 * @see ar.com.norvimex.pos.component.TableComponent#initializeComponent()
     */
    public void initializeComponent() {
        // Set ColumnComponent size (before the scroll initialization, get the actual Size)
        int _iWidth = getSize().width;
        // The size is read before the scrollbars take space; each scrollbar shown shrinks the
        // usable area by getScrollSize.
        int _iHeight = getSize().height;
        int _iXPosition = _iWidth;
        int _iYPosition = _iHeight;
               
        if (isVerticalScroll()) {
        	_iXPosition = _iWidth - getScrollSize();
        	getVerticalScroll().setBounds(_iXPosition, 0, getScrollSize(), _iHeight);
        }
        if (isHorizontalScroll()) {
        	_iYPosition = _iHeight - getScrollSize();
        	getHorizontalScroll().setBounds(0, _iYPosition, _iXPosition, getScrollSize());
        }
        
        // Usable width is split evenly and the remainder dropped: 400 px less a 20 px scrollbar,
        // over 4 columns, gives 95 px each.
        int _iColumnWidth = _iXPosition / getColumnCount();

        // Initializa array all components
        for (int _iIndex = 0; _iIndex < getColumnCount(); _iIndex++) {
            ColumnComponent _columnComponent = new ColumnComponent();
            _columnComponent.setWidth(_iColumnWidth);
            addColumn(_columnComponent);
        }
        
        // Set table model
        tableModelComponent = new TableModelComponent();
        // This table becomes the model's only listener.
        tableModelComponent.addModelListener(this);
         tableModelComponent.setColumnCount(getColumnCount());

        // Set table cell renderer
        renderer = new TableWithValidationRenderer();
        
        getJScrollPane1().setBounds(0, 0, _iXPosition, _iYPosition);
    }
       
        public TableRenderer getCurrentCell() {
        	int _iCount = getTableModelComponent().getRowCount() - 1; 
        	
                // An empty model forgets the selection, so this returns null.
                if (_iCount < 0) {
                        currentCell = null;
                }

                return currentCell;
        }

        public FormComponent getFormRef() {
            return formRef;
        }

        public void setFormRef(FormComponent _formRef) {
            formRef = _formRef;
            // Only a cell selected at this moment is added to the form's focus order.
            if (formRef != null && getCurrentCell()!=null) {
        	formRef.getCustomFocusTraversalPolicy().addComponent(getCurrentCell().getJTextPane1());
            }
        }
        
        /** Selecciona el tipo de elemento de la lista
         * @param position que es la posicion del elemento en la tabla
         */
        public void selectPosition(int position) {
        	// Row positions are looked up in column 0; a position without a cell is ignored.
        	Coordinates _coordinates = new Coordinates(position, 0);
        	TableRenderer _tableRenderer = (TableRenderer) componentHashtable.get(_coordinates);
        	
        	if (_tableRenderer != null) {
        		_tableRenderer.selectItem();
        	}
        }
        
		/* (non-Javadoc)
		 * @see ar.com.norvimex.pos.component.TableRenderer#selectNextItem()
		 */
		public void selectNextItem() {
			if (currentCell != null) {
				currentCell.selectNextItem();
				
  			 	JViewport _jViewport = getViewport();
 			 	Point _point = _jViewport.getViewPosition();
 			 	
 			 	// Bottom edge of the selected row: row 10 with height 20 and margin 2 ends at 220.
 			 	// When the view's bottom is at or above that, the view scrolls so the row ends at
 			 	// the bottom edge, never above 0.
 			 	int endOffset = currentCell.getXPosition() * (getRowHeight() + getRowMargin());
 			 	int viewTo = (int)(_point.getY()) + getHeight();
 			 	
 			 	// Si se sale de la ventana hacia abajo
 			 	if (viewTo <= endOffset) {
 			 		int viewFrom = endOffset - getHeight();
 			 		
 			 		if (viewFrom < 0)
 			 			viewFrom = 0;
 			 		
 			 		_point.y = viewFrom;
 			 		_jViewport.setViewPosition(_point);
 			 	}
			}
		}

		/* (non-Javadoc)
		 * @see ar.com.norvimex.pos.component.TableRenderer#selectPreviousItem()
		 */
		public void selectPreviousItem() {
			if (currentCell != null) {
				currentCell.selectPreviousItem();
				
  			 	JViewport _jViewport = getViewport();
 			 	Point _point = _jViewport.getViewPosition();
 			 	
 			 	// Top edge of the selected row: with the same sizes, row 10 starts at 198. The
 			 	// view scrolls up only when it starts below that.
 			 	int beginOffset = (currentCell.getXPosition() - 1) * (getRowHeight() + getRowMargin());
 			 	int viewFrom = (int)(_point.getY());
 			 	
 			 	// Si se sale de la ventana hacia arriba
 			 	if (viewFrom > beginOffset) {
 			 		_point.y = beginOffset;
 			 		_jViewport.setViewPosition(_point);
 			 	}
			}

		}
		
		/**
		 * Selects the item one page above the current one and scrolls the view.
		 */
		public void selectPageUpItem() {
			if (currentCell != null) {
				// avoid dividing by a zero row size
		 		if ((getRowHeight() + getRowMargin()) == 0)
		 			return;
		 		
		 		int selectPosition = currentCell.getXPosition();
		 		
		 		// Row 1 is already the top.
		 		if (selectPosition <= 1)
		 			return;
		 		
		 		// calculate page size
		 		int pageViewPosition = getHeight() 
											/ (getRowHeight() + getRowMargin());
		 		
		 		// Rows per page count only whole rows: height 200 with a 22 px pitch gives 9. The
		 		// first visible row is 1-based, so a view at offset 44 starts at row 3.
		 		JViewport _jViewport = getViewport();				 		
			 	Point _point = _jViewport.getViewPosition();
			 	int viewFrom = (int)(_point.getY());
					 		
			 	// calculate view begin position
			 	int beginViewPosition = (viewFrom 
									/ (getRowHeight() + getRowMargin())) + 1;
			 		
			 	// if the first visible element is selected
			 	if (beginViewPosition == selectPosition) {
			 		// From the top of the view, jump a full page up and scroll. Otherwise, only
			 		// move to the top visible row without scrolling.
			 		int newPosition = selectPosition - pageViewPosition;			 			
			 				
			 		// if go to the top
			 		if (newPosition < 1)
			 			newPosition = 1;			 		
					
		 			currentCell.selectPageUpOrDownItem(newPosition);
		 				
		 			newViewPosition(newPosition);	
		 			
		 			bridge.repaint();
		 		}
		 		else currentCell.selectPageUpOrDownItem(beginViewPosition);
			}
		}
		
		/**
		 * Selects the item one page below the current one and scrolls the view.
		 */
		public void selectPageDownItem() {
			if (currentCell != null) {
		 		int maxLines = getTableModelComponent().getRowCount();
		 		// avoid dividing by a zero row size
		 		if ((getRowHeight() + getRowMargin()) == 0)
		 			return;
		 		
		 		int selectPosition = currentCell.getXPosition();
		 		
		 		// if is the element at the end
		 		if (selectPosition >= maxLines)
		 			return;
		 		
		 		// calculate page size
		 		int pageViewPosition = getHeight() 
		 									/ (getRowHeight() + getRowMargin()); 		 		
					 		
				JViewport _jViewport = getViewport();				 		
		 		Point _point = _jViewport.getViewPosition();
		 			
		 		// calculate view position
		 		int viewFrom = (int)(_point.getY());
					
		 		// calculate visisble top element 
		 		int beginViewPosition = (viewFrom / (getRowHeight() + getRowMargin())) + 1;
					
		 		// calculate visisble bottom element
		 		int endViewPosition = beginViewPosition + pageViewPosition - 1;					
					
		 		// if the last visible element is selected
		 		if (endViewPosition == selectPosition) {
		 			// From the bottom of the view, jump a page down, capped at maxLines: with 9
		 			// rows per page, row 9 moves to 18 and the view starts at 10. Otherwise, only
		 			// move to the bottom visible row.
		 			int newEndPosition = selectPosition + pageViewPosition;
			 			
			 		// if go out of max borders, returns the max
		 			if (newEndPosition > maxLines) 
		 				newEndPosition = maxLines; 			
					
		 			int newBeginPosition = newEndPosition - pageViewPosition + 1;
		 				
		 			if (newBeginPosition < 1) 
		 				newBeginPosition = 1;			 
		 			
		 			currentCell.selectPageUpOrDownItem(newEndPosition);

		 			newViewPosition(newBeginPosition);
			 			
			 		bridge.repaint();
		 		}
		 		else currentCell.selectPageUpOrDownItem(endViewPosition);
			}
		}
		
 		// Scrolls the view so the given row is at the top, on the event thread
 		private void newViewPosition(final int position) {
			// Runs later on the event thread. Position is 1-based, so row 1 scrolls to offset 0.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JViewport _jViewport = getViewport();				 		
					Point _point = _jViewport.getViewPosition();
					 			
				 	int beginOffset = (position - 1) * (getRowHeight() + getRowMargin());
				 	_point.y = beginOffset;
				 	_jViewport.setViewPosition(_point);
				}		
			});
		}
 		
		/**
		 * Returns true when the key was handled here, and false to leave it for the caller.
		 */
		public boolean checkMoveKeys (int key) {
			// arrow down
			if (key == 167) { 	
                logger.debug("flechita para abajo - next item");
				selectNextItem();
				return true;
			}
			// arrow up
			if (key == 166) {
                logger.debug("flechita para arriba - previous item");
				selectPreviousItem();
				return true;
			}
			// page up
			if (key == 33) {
                logger.debug("page up");
				selectPageUpItem();
				return true;
			}
			// page down
			if (key == 34) {
                logger.debug("page down");
				selectPageDownItem();
				return true;
			}
			return false;
		}		
	}
